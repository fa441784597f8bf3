/*
 * Drives the sign-in screen's links under Robolectric against MarketplaceApi, whose recorded
 * state, calls and URLs the tests read back. Each test opens its target screen through
 * openFromSignIn, acts on the form and waits for the dialog, toast or next activity that answers.
 * Shared preferences hold what a completed sign-in stores, so those checks follow a started
 * MainActivity.
 */
package top.pritavel.freelancer

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.MarketplaceApi
import top.pritavel.freelancer.ui.views.ForgotPasswordActivity
import top.pritavel.freelancer.ui.views.LoginActivity
import top.pritavel.freelancer.ui.views.RegisterActivity
import top.pritavel.freelancer.ui.views.SinglePageActivity

/** Register, password reset and the policy pages, each reached from the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class AccountFormsTest {

    /**
     * Each test calls startApi and signs out of Firebase, so no Firebase user from an earlier test
     * is still signed in.
     */
    @Before
    fun setUp() {
        startApi()
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * reified T lets the body name T::class.java. The link is clicked on a fresh sign-in screen,
     * the test waits for an activity of type T to be started, and that activity is launched and
     * returned.
     */
    private inline fun <reified T : android.app.Activity> openFromSignIn(link: Int): T {
        val login = signInScreen()
        login.findViewById<View>(link).performClick()
        return launch(login.waitForStart(T::class.java))
    }

    /**
     * Full name and password are fixed, while email and username vary per case; the click submits
     * the form right after filling it.
     */
    private fun RegisterActivity.fill(email: String, username: String) {
        findViewById<EditText>(R.id.etFullName).setText("Dan Ortiz")
        findViewById<EditText>(R.id.etUsername).setText(username)
        findViewById<EditText>(R.id.etEmail).setText(email)
        findViewById<EditText>(R.id.etPassword).setText("dan-secret")
        findViewById<View>(R.id.btnRegister).performClick()
    }

    @Test
    fun aNewEmailRegistersAndCanThenSignIn() {
        val register = openFromSignIn<RegisterActivity>(R.id.tvRegister)
        register.fill("dan@example.com", "dan")
        waitUntil("the sign-up dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your account is ready. Log in to continue.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the register screen to close") { register.isFinishing }
        val login = launch<LoginActivity>(register.waitForStart(LoginActivity::class.java))
        login.signIn("dan@example.com", "dan-secret")
        login.waitForStart(MainActivity::class.java)
        assertEquals("Buyer", preferences().getString("ACCOUNT_TYPE", ""))
        // No request URL recorded by MarketplaceApi may contain the password, so the password must
        // travel outside the URL.
        assertTrue(MarketplaceApi.urls.none { "dan-secret" in it })
    }

    @Test
    fun aRefusedFormShowsTheServersMessageAndAddsNoUser() {
        val register = openFromSignIn<RegisterActivity>(R.id.tvRegister)
        // The user count is read before any submission; equality at the end shows that none of the
        // refused forms added a user.
        val users = MarketplaceApi.state["users"].asJsonArray.size()
        // Each pair is an action and the toast it must produce: an empty form, a malformed email,
        // then an email that an existing account already uses.
        for ((send, message) in listOf(
            { register.findViewById<View>(R.id.btnRegister).performClick() } to "The full name field is required.",
            { register.fill("dan@", "dan") } to "The email must be a valid email address.",
            { register.fill("alice@example.com", "alice2") } to "The email has already been taken."
        )) {
            // Counting toasts before sending makes the wait pass only on a new toast, not on one
            // left from the previous case.
            val shown = ShadowToast.shownToastCount()
            send()
            waitUntil("the server's answer") { ShadowToast.shownToastCount() > shown }
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        assertEquals(users, MarketplaceApi.state["users"].asJsonArray.size())
    }

    @Test
    fun theRegisterScreensProviderButtonsSignIn() {
        val register = openFromSignIn<RegisterActivity>(R.id.tvRegister)
        register.signInWithGitHub("grace")
        register.waitForStart(MainActivity::class.java)
        assertEquals("grace@example.com", preferences().getString("EMAIL", ""))

        register.acceptFacebookLogin("fb_heidi")
        register.waitForStart(MainActivity::class.java)
        assertEquals("facebook", preferences().getString("PROVIDER", ""))
        assertEquals("heidi@example.com", preferences().getString("EMAIL", ""))

        // Google sign-in is checked only up to the started activity, SignInHubActivity, launched
        // for a result.
        register.findViewById<View>(R.id.btnGoogle).performClick()
        val started = shadowOf(register).nextStartedActivityForResult.intent
        assertEquals(SignInHubActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun passwordResetChecksTheEmailThenSendsTheLink() {
        val forgot = openFromSignIn<ForgotPasswordActivity>(R.id.tvForgotPassword)
        val email = forgot.findViewById<EditText>(R.id.etEmail)
        email.setText("alice@")
        forgot.findViewById<View>(R.id.btnSubmit).performClick()
        // The malformed email is refused on the device: the field shows an error and no
        // reset-password call reaches the API.
        assertEquals("Invalid Email", email.error)
        assertFalse(MarketplaceApi.calls.contains("reset-password"))

        email.setText("alice@example.com")
        forgot.findViewById<View>(R.id.btnSubmit).performClick()
        waitUntil("the email sent dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Check your inbox for the link to reset your password.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // The negative button leads back to the sign-in screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        forgot.waitForStart(LoginActivity::class.java)
    }

    @Test
    fun policyPagesShowTheirTitleAndTheTextOfTheirHtml() {
        for ((link, title, text) in listOf(
            Triple(R.id.tvPrivacyPolicy, "Privacy Policy", "We keep your personal data safe and never sell it."),
            Triple(R.id.tvTermsOfService, "Terms of Service", "Deliver the work you promise, pay for the work you order.")
        )) {
            val page = openFromSignIn<SinglePageActivity>(link)
            assertEquals(title, page.findViewById<TextView>(R.id.tvTitle).text.toString())
            val content = page.findViewById<TextView>(R.id.tvContent)
            // The page text arrives later, so the check waits until the content view is no longer
            // empty.
            waitUntil("the page") { content.text.isNotEmpty() }
            // The content's first line repeats the title and the page text follows; trim ignores
            // whitespace around them.
            assertEquals("$title\n$text", content.text.toString().trim())
        }
    }
}
