/*
 * Passes notification requests from the UI straight to NotificationRepository and returns the
 * LiveData it produces, keeping no state of its own.
 */
package top.pritavel.freelancer.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.data.remote.repository.NotificationRepository

class NotificationViewModel : ViewModel() {

    fun getNotifications(userId: String): LiveData<ApiResponse> =
        NotificationRepository.getNotificationsApiCall(userId)

    /**
     * Takes a notification id, while the other two calls take a user id.
     */
    fun seenNotifications(notifId: String): LiveData<ApiResponse> =
        NotificationRepository.seenNotificationApiCall(notifId)

    fun markAllNotifications(userId: String): LiveData<ApiResponse> =
        NotificationRepository.markAllNotificationsApiCall(userId)

}
