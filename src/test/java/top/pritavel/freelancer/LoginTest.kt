/*
 * Drives LoginActivity's email sign-in against MarketplaceApi. Valid credentials store the account
 * in shared preferences and start MainActivity. A refused sign-in shows the server's message as a
 * toast and starts nothing. Malformed input is caught on the form itself. One test checks that the
 * screen still signs in when MarketplaceApi holds no settings.
 */
package top.pritavel.freelancer

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.MarketplaceApi
import top.pritavel.freelancer.ui.views.LoginActivity

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() = startApi()

    @Test
    fun emailSignInSavesTheUserAndOpensHome() {
        val login = launch<LoginActivity>(launcherIntent())
        login.signIn("alice@example.com", "alice-secret")
        launch<MainActivity>(login.waitForStart(MainActivity::class.java))
        // The test waits until MarketplaceApi has recorded two login-check calls, one from the
        // login screen and one from MainActivity's user refresh.
        waitUntil("the user refresh") { MarketplaceApi.calls.count { it == "login-check" } == 2 }
        // No request URL recorded by MarketplaceApi contains the password.
        assertTrue(MarketplaceApi.urls.none { "alice-secret" in it })

        assertEquals("alice@example.com", preferences().getString("EMAIL", ""))
        assertEquals("alice-secret", preferences().getString("PASSWORD", ""))
        assertEquals("Seller", preferences().getString("ACCOUNT_TYPE", ""))
        assertTrue(preferences().getString("USER_JSON", "")!!.contains("\"fullname\":\"Alice Martin\""))
    }

    @Test
    fun withoutItsSettingsTheScreenStillOpensForEmailSignIn() {
        // Without the settings entry, the email form must still lead on to MainActivity.
        MarketplaceApi.state.remove("settings")
        val login = launch<LoginActivity>(launcherIntent())
        login.signIn("alice@example.com", "alice-secret")
        login.waitForStart(MainActivity::class.java)
    }

    @Test
    fun refusedSignInShowsTheServersMessage() {
        val login = launch<LoginActivity>(launcherIntent())
        login.signIn("alice@example.com", "wrong-password")
        waitUntil("the server's answer") { ShadowToast.getLatestToast() != null }

        // The toast carries the server's own wording, and no activity is started.
        assertEquals("These credentials do not match our records.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun malformedEmailOrShortPasswordMarksItsField() {
        val login = launch<LoginActivity>(launcherIntent())
        login.signIn("alice@example", "alice-secret")
        // The error is set on the email field, before any activity could start.
        assertEquals("Invalid Email", login.findViewById<EditText>(R.id.etEmail).error)

        // A six-character password is rejected, so the length rule needs more than six characters.
        login.signIn("alice@example.com", "secret")
        assertEquals("Password must be more than 6 characters", login.findViewById<EditText>(R.id.etPassword).error)
        assertNull(shadowOf(login).peekNextStartedActivity())
    }
}
