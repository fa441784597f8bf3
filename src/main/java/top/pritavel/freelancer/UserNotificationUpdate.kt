/*
 * Shows the activity's notification dot when the given user has a notification; otherwise it is
 * removed from the layout.
 */
package top.pritavel.freelancer

import android.view.View

import top.pritavel.freelancer.model.User

internal class UserNotificationUpdate(private val activity: MainActivity, private val userData: User) {
    fun apply() {
        activity.bind.ivNotifCircle.visibility = if (userData.hasNotification) View.VISIBLE else View.GONE
    }
}
