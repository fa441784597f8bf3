/*
 * Checks the account screen reached from the bottom bar of a signed-in MainActivity, against
 * MarketplaceApi. openAccount selects the account menu item and runs an action on the
 * AccountActivity that opens. The assertions then read the server's state, shared preferences and
 * what MainActivity loaded. The tests cover switching the account type both ways, the profile
 * links and the logout confirmation.
 */
package top.pritavel.freelancer

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.MarketplaceApi
import top.pritavel.freelancer.ui.views.AccountActivity
import top.pritavel.freelancer.ui.views.LoginActivity

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun setUp() {
        startApi()
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Selecting the menu item is what starts AccountActivity; visit then runs the action on it.
     */
    private fun MainActivity.openAccount(action: (AccountActivity) -> Unit) {
        bind.bottomNav.bottomNavigationView.selectedItemId = R.id.menu_account
        visit(AccountActivity::class.java, action)
    }

    private fun AccountActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theAccountShowsTheUserAndSwitchingToBuyingChangesTheType() {
        val main = signedInMain()
        main.openAccount { account ->
            assertEquals("Alice Martin", account.text(R.id.tvFullName))
            assertEquals("alice@example.com", account.text(R.id.tvEmail))
            assertEquals("Seller", account.text(R.id.tvAccountType))
            assertEquals("alice", account.text(R.id.tvUserName))
            // The balance is expected without a trailing zero, as roundTheNumber gives: 1250.50
            // becomes 1250.5.
            assertEquals("$1250.5", account.text(R.id.tvBalance))
            assertEquals("Member since 2023-04-12", account.text(R.id.tvDateCreated))
            assertEquals("Switch to buying", account.text(R.id.btnAccountType))

            // Clicking the type button switches the account; the effects are checked on the
            // server, in the preferences and in MainActivity.
            account.findViewById<View>(R.id.btnAccountType).performClick()
        }
        // The server stores the type in lower case, while the preference holds the capitalised
        // label.
        assertEquals("buyer", MarketplaceApi.state["users"].asJsonArray[0].asJsonObject["account_type"].asString)
        assertEquals("Buyer", preferences().getString("ACCOUNT_TYPE", ""))
        assertEquals("https://app.example/", main.lastLoadedUrl())
        val menu = main.bind.sideNav.navigationView.menu
        // A buyer's drawer offers posting a job and hides the seller dashboard; switching back
        // brings the dashboard back.
        assertTrue(menu.findItem(R.id.menu_post_new_job).isVisible)
        assertFalse(menu.findItem(R.id.menu_seller_dashboard).isVisible)

        main.openAccount { account ->
            assertEquals("Switch to selling", account.text(R.id.btnAccountType))
            account.findViewById<View>(R.id.btnAccountType).performClick()
        }
        assertEquals("seller", MarketplaceApi.state["users"].asJsonArray[0].asJsonObject["account_type"].asString)
        assertTrue(menu.findItem(R.id.menu_seller_dashboard).isVisible)
    }

    @Test
    fun eachProfileLinkReturnsItsPageToHome() {
        val main = signedInMain()
        val links = mapOf(
            R.id.tvViewProfile to "https://app.example/profile/userdemo",
            R.id.tvEditProfile to "https://app.example/account/profile",
            R.id.tvAccountSettings to "https://app.example/account/settings",
            R.id.tvUpdatePassword to "https://app.example/account/password"
        )
        // Each link must make MainActivity load its own address, checked one link at a time.
        for ((link, page) in links) {
            main.openAccount { it.findViewById<View>(link).performClick() }
            assertEquals(page, main.lastLoadedUrl())
        }
    }

    @Test
    fun logoutAsksFirstThenClearsTheSignInAndTheSignInScreenStays() {
        val login = signInScreen()
        // GitHub sign-in sets PROVIDER, which the cancelled logout must leave in place.
        login.signInWithGitHub("carol")
        val main = launch<MainActivity>(login.waitForStart(MainActivity::class.java))
        main.bind.bottomNav.bottomNavigationView.selectedItemId = R.id.menu_account
        val account = launch<AccountActivity>(main.waitForStart(AccountActivity::class.java))

        account.findViewById<View>(R.id.tvLogout).performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The negative button cancels: the dialog closes and the sign-in is kept.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil("the dialog to close") { !dialog.isShowing }
        assertEquals("github", preferences().getString("PROVIDER", ""))

        account.findViewById<View>(R.id.tvLogout).performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming calls app-logout on the server, clears the stored email and token, and signs
        // out of Firebase before the sign-in screen starts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        account.waitForStart(LoginActivity::class.java)
        assertTrue(MarketplaceApi.calls.contains("app-logout"))
        assertEquals("", preferences().getString("EMAIL", ""))
        assertEquals("", preferences().getString("ACCESS_TOKEN", ""))
        assertNull(FirebaseAuth.getInstance().currentUser)

        // the overlay goes and stays gone: the screen waits for a new sign-in
        val again = signInScreen()
        // generateSequence drains every activity the new sign-in screen started until none is
        // left. None may be MainActivity, so nothing signs the user back in on its own.
        assertTrue(generateSequence { shadowOf(again).nextStartedActivity }.none { it.component?.className == MainActivity::class.java.name })
    }
}
