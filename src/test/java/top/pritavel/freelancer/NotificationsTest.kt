/*
 * Covers the notification dot on MainActivity and the list in NotificationActivity. The dot
 * follows whether MarketplaceApi holds unseen notifications. Rows are tinted by their seen flag,
 * and tapping a row marks it seen and has home load that row's page. Marking all as read, or
 * having no notifications, shows the empty view. Assertions about seen state read
 * MarketplaceApi.state directly through seen.
 */
package top.pritavel.freelancer

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.MarketplaceApi
import top.pritavel.freelancer.ui.views.NotificationActivity

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @Before
    fun setUp() = startApi()

    /**
     * Finds the notification with the given id in MarketplaceApi.state and reports whether its
     * is_seen is 1. first throws if no entry has that id.
     */
    private fun seen(id: Int) = MarketplaceApi.state["notifications"].asJsonArray
        .map { it.asJsonObject }.first { it["id"].asInt == id }["is_seen"].asInt == 1

    @Test
    fun theDotShowsWhileTheUserHasUnseenNotifications() {
        val main = signedInMain()
        waitUntil("the dot") { main.bind.ivNotifCircle.visibility == View.VISIBLE }

        // Marks every notification seen in MarketplaceApi.state only. pauseAndResume then makes
        // MainActivity read them again, and the dot hides.
        MarketplaceApi.state["notifications"].asJsonArray.forEach { it.asJsonObject.addProperty("is_seen", 1) }
        main.pauseAndResume()
        waitUntil("the dot to go") { main.bind.ivNotifCircle.visibility == View.GONE }
    }

    @Test
    fun aTappedNotificationIsSeenAndHomeOpensItsPage() {
        val main = signedInMain()
        main.bind.ivNotification.performClick()
        main.visit(NotificationActivity::class.java) { list ->
            waitUntil("the notifications") { list.bind.rvNotif.childCount == 3 }
            assertEquals(
                listOf("You have a new order for Build your company website", "Bob Carter sent you a message", "You received a 5 star review"),
                list.bind.rvNotif.rowTexts(R.id.tvMessage)
            )
            // Rows 0 and 1 are unseen and take the highlight colour, while row 2 is seen and stays
            // white.
            val colors = (0 until 3).map { (list.bind.rvNotif.getChildAt(it).background as ColorDrawable).color }
            val unseen = ContextCompat.getColor(list, R.color.colorHighlight)
            assertEquals(listOf(unseen, unseen, ContextCompat.getColor(list, R.color.white)), colors)

            // Tapping row 1 marks notification 2 seen, and home then loads its inbox page, as the
            // assertions after the block check.
            list.bind.rvNotif.getChildAt(1).performClick()
        }
        assertTrue(seen(2))
        assertEquals("https://freelance-hub.example/inbox/u2", main.lastLoadedUrl())
    }

    @Test
    fun markAllAsReadAndNoNotificationsShowTheEmptyView() {
        val alice = signedInMain()
        alice.bind.ivNotification.performClick()
        alice.visit(NotificationActivity::class.java) { list ->
            waitUntil("the notifications") { list.bind.rvNotif.childCount == 3 }
            list.bind.btnMarkAllAsRead.performClick()
            waitUntil("the empty view") { list.bind.tvNoResult.visibility == View.VISIBLE }
            assertEquals(View.GONE, list.bind.rvNotif.visibility)
            list.bind.ivBack.performClick()
        }
        // Only ids 1 and 2 are checked, since they were the two unseen rows.
        assertTrue(seen(1) && seen(2))

        preferences().edit().clear().commit()
        val bob = signedInMain("bob@example.com", "bob-secret")
        bob.bind.ivNotification.performClick()
        bob.visit(NotificationActivity::class.java) { list ->
            waitUntil("the empty view") { list.bind.tvNoResult.visibility == View.VISIBLE }
            // With no notifications, the mark-all button hides along with the list.
            assertEquals(View.GONE, list.bind.btnMarkAllAsRead.visibility)
            list.bind.ivBack.performClick()
        }
    }
}
