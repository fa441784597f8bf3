/*
 * Sends notification calls to API: loading a user's list, marking one as seen and marking all as
 * seen. Ids go as strings, and each call's LiveData gets the parsed ApiResponse once on success
 * and nothing on failure.
 */
package top.pritavel.freelancer.data.remote.repository

import androidx.lifecycle.MutableLiveData
import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.data.remote.retrofit.RetrofitClient

object NotificationRepository {

    /** Requests the user's notifications from API */
    fun getNotificationsApiCall(userId: String): MutableLiveData<ApiResponse> =
        enqueueApiCall(RetrofitClient.apiInterface.getNotifications(userId))

    /** Marks one notification as seen */
    fun seenNotificationApiCall(notifId: String): MutableLiveData<ApiResponse> =
        enqueueApiCall(RetrofitClient.apiInterface.seenNotification(notifId))

    /** Marks every notification of the user as seen */
    fun markAllNotificationsApiCall(userId: String): MutableLiveData<ApiResponse> =
        enqueueApiCall(RetrofitClient.apiInterface.markAllNotifications(userId))
}
