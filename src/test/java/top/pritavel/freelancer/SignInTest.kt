/*
 * Covers LoginActivity beyond the email form. A saved email sign-in goes straight on to
 * MainActivity, and the eye icon toggles password visibility. GitHub and Facebook tokens are
 * exchanged with MarketplaceApi for a marketplace account, and Google starts its own sign-in
 * activity. setUp also signs FirebaseAuth out, so no provider session from an earlier test lets
 * the screen skip ahead.
 */
package top.pritavel.freelancer

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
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
class SignInTest {

    @Before
    fun setUp() {
        startApi()
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun aSavedEmailSignInGoesStraightOnToHome() {
        signedInMain()

        launch<LoginActivity>(launcherIntent()).waitForStart(MainActivity::class.java)
        // There are two login-settings calls: one from the sign-in inside signedInMain and one
        // from the relaunch that goes on to MainActivity.
        assertEquals(2, MarketplaceApi.calls.count { it == "login-settings" })
    }

    @Test
    fun theEyeShowsThePasswordAndHidesItAgain() {
        val login = signInScreen()
        val eye = login.findViewById<ImageView>(R.id.ivShowHidePassword)
        val password = login.findViewById<EditText>(R.id.etPassword)
        password.setText("alice-secret")

        // Each tap flips both the text transformation and the icon, so a second tap returns to
        // masked text and the open eye.
        eye.performClick()
        assertTrue(password.transformationMethod is HideReturnsTransformationMethod)
        assertEquals(R.drawable.ic_hide_eye, shadowOf(eye.drawable).createdFromResId)
        eye.performClick()
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        assertEquals(R.drawable.ic_eye, shadowOf(eye.drawable).createdFromResId)
    }

    @Test
    fun gitHubSignsInAKnownLoginAndALaterStartReauthenticatesIt() {
        val login = signInScreen()
        login.signInWithGitHub("carol")
        val main = launch<MainActivity>(login.waitForStart(MainActivity::class.java))
        // The provider, its token and the account's email are saved, and a later start signs in
        // again from them.
        assertEquals("github", preferences().getString("PROVIDER", ""))
        assertEquals("gho_carol", preferences().getString("ACCESS_TOKEN", ""))
        assertEquals("carol@example.com", preferences().getString("EMAIL", ""))

        // MainActivity passes the token to the site's GitHub callback so that the web view is
        // signed in too.
        assertEquals(
            "https://freelance-hub.example/callback/github-login?access_token=gho_carol",
            main.lastLoadedUrl()
        )

        // Counting before the relaunch shows that the relaunch made exactly one more auth-github
        // call using the saved login.
        val gitHubSignIns = MarketplaceApi.calls.count { it == "auth-github" }
        launch<LoginActivity>(launcherIntent()).waitForStart(MainActivity::class.java)
        assertEquals(gitHubSignIns + 1, MarketplaceApi.calls.count { it == "auth-github" })
    }

    @Test
    fun gitHubRefusesALoginThatTheMarketplaceDoesNotKnow() {
        val login = signInScreen()
        // This login has no linked account, so the server's message appears and no activity
        // starts.
        login.signInWithGitHub("mallory")
        waitUntil("the server's answer") { ShadowToast.getLatestToast() != null }

        assertEquals("No account is linked to this login.", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun facebookHandsItsTokenToTheSignIn() {
        val login = signInScreen()
        login.acceptFacebookLogin("fb_erin")

        login.waitForStart(MainActivity::class.java)
        assertEquals("facebook", preferences().getString("PROVIDER", ""))
        assertEquals("fb_erin", preferences().getString("ACCESS_TOKEN", ""))
        assertEquals("erin@example.com", preferences().getString("EMAIL", ""))
    }

    @Test
    fun googleStartsItsSignInActivity() {
        val login = signInScreen()
        login.findViewById<android.view.View>(R.id.btnGoogle).performClick()

        // Google sign-in runs in Play services' SignInHubActivity, which is started for a result.
        val started = shadowOf(login).nextStartedActivityForResult.intent
        assertEquals(SignInHubActivity::class.java.name, started.component!!.className)
    }
}
