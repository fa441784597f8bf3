/*
 * Checks that LoginActivity shows or hides the third-party sign-in buttons and their divider
 * according to MarketplaceApi's settings. With the settings as loaded, all of them are shown. With
 * every is_ flag switched off, all of them are hidden.
 */
package top.pritavel.freelancer

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.MarketplaceApi

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() = startApi()

    @Test
    fun startShowsTheSignInButtonsThatTheSettingsSwitchOn() {
        val activity = signInScreen()
        // Prints the screen's text to the test output; nothing is asserted on it.
        println(screenText(activity.window.decorView))

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnGoogle).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnGithub).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lytDivider).visibility)
    }

    @Test
    fun everyProviderOffHidesTheProviderButtonsAndTheDivider() {
        val settings = MarketplaceApi.state["settings"].asJsonObject
        // Every settings key beginning with is_ is set to 0 before the screen opens, switching
        // each provider off. The divider is expected to hide along with the buttons.
        settings.keySet().filter { it.startsWith("is_") }.forEach { settings.addProperty(it, 0) }

        val activity = signInScreen()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnGoogle).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnGithub).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lytDivider).visibility)
    }
}
