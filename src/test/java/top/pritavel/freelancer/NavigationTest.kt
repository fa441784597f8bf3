/*
 * Checks where each menu entry of MainActivity leads. Drawer and bottom-bar items either load a
 * site page into the activity's web view, show one of its lists, or start another activity with an
 * extra. The tests also cover the camera permission check in front of the verification page,
 * drawer items that depend on the account type, and the web view's handling of a sign-in redirect,
 * back navigation and the file chooser. The helper tap dispatches a real down and up touch through
 * the window. withWebEngine installs a web view provider for the length of one block.
 */
package top.pritavel.freelancer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import top.pritavel.freelancer.ui.views.AccountActivity
import top.pritavel.freelancer.ui.views.SinglePageActivity

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    @Before
    fun setUp() = startApi()

    @Test
    fun everyDrawerAndBottomBarItemOpensItsPageOrScreen() {
        val main = signedInMain()
        val site = "https://freelance-hub.example"
        // Each drawer item maps to the page it must load. The loop taps them one after another on
        // the same activity, so each assertion reads the latest load.
        val pages = mapOf(
            R.id.menu_deposit to "$site/account/deposit",
            R.id.menu_my_orders to "$site/account/orders",
            R.id.menu_reviews to "$site/account/reviews",
            R.id.menu_seller_dashboard to "$site/seller/home",
            R.id.menu_create_gig to "$site/create",
            R.id.menu_submitted_offers to "$site/account/offers",
            R.id.menu_post_new_job to "$site/post/project",
            R.id.menu_refunds to "$site/account/refunds",
            R.id.menu_contact_us to "$site/help/contact"
        )
        for ((item, url) in pages) {
            main.tapDrawerItem(item)
            assertEquals(url, main.lastLoadedUrl())
        }
        // Setting selectedItemId fires the bottom bar's selection listener, as a user's tap would.
        main.bind.bottomNav.bottomNavigationView.selectedItemId = R.id.menu_message
        assertEquals("$site/inbox", main.lastLoadedUrl())
        main.bind.bottomNav.bottomNavigationView.selectedItemId = R.id.menu_my_jobs
        assertEquals("$site/account/projects", main.lastLoadedUrl())
        main.bind.ivCart.performClick()
        assertEquals("$site/cart", main.lastLoadedUrl())
        // The floating button is tapped through touch events. For the seller account it opens the
        // create page, while the buyer test below expects the post-project page.
        main.tap(main.bind.bottomNav.fabPostJob)
        assertEquals("$site/create", main.lastLoadedUrl())

        // These items switch the content shown inside MainActivity rather than loading a URL, so
        // the test waits until each list is visible.
        main.tapDrawerItem(R.id.menu_gigs)
        waitUntil("the gigs") { main.bind.rvAllGigs.isShown }
        main.tapDrawerItem(R.id.menu_projects)
        waitUntil("the projects") { main.bind.rvAllProjects.isShown }
        main.tapDrawerItem(R.id.menu_freelancers)
        waitUntil("the freelancers") { main.bind.rvAllFreelancers.isShown }

        for ((item, slug) in listOf(R.id.menu_privacy_policy to "privacy", R.id.menu_terms_and_conditions to "terms")) {
            main.tapDrawerItem(item)
            // nextStartedActivity removes the intent from Robolectric's queue, so each pass reads
            // the intent that its own tap started.
            val started = shadowOf(main).nextStartedActivity
            assertEquals(SinglePageActivity::class.java.name, started.component!!.className)
            assertEquals(slug, started.getStringExtra("SLUG"))
        }
        main.bind.bottomNav.bottomNavigationView.selectedItemId = R.id.menu_account
        assertEquals(AccountActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun verificationCenterAsksForTheCameraFirst() {
        val main = signedInMain()

        main.tapDrawerItem(R.id.menu_verification_center)
        // Without the camera permission the tap only requests it and loads no page.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        assertNull(main.lastLoadedUrl())

        // Once the permission is granted, the same tap goes through to the page.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        main.tapDrawerItem(R.id.menu_verification_center)
        assertEquals("https://freelance-hub.example/account/verification", main.lastLoadedUrl())
    }

    @Test
    fun theDrawerShowsTheItemsOfTheAccountType() {
        val seller = signedInMain().bind.sideNav.navigationView.menu
        assertTrue(seller.findItem(R.id.menu_seller_dashboard).isVisible)
        assertTrue(seller.findItem(R.id.menu_create_gig).isVisible)
        assertTrue(!seller.findItem(R.id.menu_post_new_job).isVisible)

        // Clearing preferences drops the saved seller, so the next signedInMain signs in the
        // buyer.
        preferences().edit().clear().commit()
        val buyerMain = signedInMain("bob@example.com", "bob-secret")
        val buyer = buyerMain.bind.sideNav.navigationView.menu
        assertTrue(!buyer.findItem(R.id.menu_seller_dashboard).isVisible)
        assertTrue(!buyer.findItem(R.id.menu_create_gig).isVisible)
        assertTrue(buyer.findItem(R.id.menu_post_new_job).isVisible)
        buyerMain.tap(buyerMain.bind.bottomNav.fabPostJob)
        assertEquals("https://freelance-hub.example/post/project", buyerMain.lastLoadedUrl())
    }

    @Test
    fun theWebViewSignsInGoesBackWithItsTabAndServesTheFileChooser() {
        val main = signedInMain()
        val webView = main.bind.webView
        // the page engine records the forms posted to it; the site asks to sign in again
        val posts = mutableListOf<String>()
        // The provider field is replaced by a proxy. It forwards every call to the original engine
        // and records each postUrl as its URL followed by the form body.
        val engine = ReflectionHelpers.getField<Any>(webView, "mProvider")
        ReflectionHelpers.setField(webView, "mProvider", Proxy.newProxyInstance(engine.javaClass.classLoader, engine.javaClass.interfaces) { _, method, args ->
            if (method.name == "postUrl") posts.add("${args[0]} ${String(args[1] as ByteArray)}")
            method.invoke(engine, *args.orEmpty())
        })
        // Asked to load the site's sign-in page, the client posts the saved email and password to
        // the login callback instead, with the @ encoded as %40, and loads nothing itself.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://freelance-hub.example/auth/login")
        assertEquals(listOf("https://freelance-hub.example/callback/login email=alice%40example.com&password=alice-secret"), posts)
        assertNull(shadowOf(webView).lastLoadedUrl)

        // the page engine records each page it shows
        val pages = shadowOf(webView)
        // Each shown page is pushed onto the shadow's history so that going back has entries to
        // return to: the callback page, then the inbox, then the projects page.
        pages.pushEntryToHistory("https://freelance-hub.example/callback/login")
        main.bind.bottomNav.bottomNavigationView.selectedItemId = R.id.menu_message
        pages.pushEntryToHistory(pages.lastLoadedUrl)
        main.bind.bottomNav.bottomNavigationView.selectedItemId = R.id.menu_my_jobs
        pages.pushEntryToHistory(pages.lastLoadedUrl)
        // The first back returns to the inbox page and reselects its tab. The second back, from
        // the inbox, selects home.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("https://freelance-hub.example/inbox", webView.url)
        assertEquals(R.id.menu_message, main.bind.bottomNav.bottomNavigationView.selectedItemId)
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.menu_home, main.bind.bottomNav.bottomNavigationView.selectedItemId)

        // chosen receives whatever the chrome client hands back through the page's callback.
        var chosen: Array<Uri>? = null
        val picker = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        shadowOf(webView).webChromeClient.onShowFileChooser(
            webView,
            ValueCallback { chosen = it },
            object : WebChromeClient.FileChooserParams() {
                override fun getMode() = MODE_OPEN
                override fun getAcceptTypes() = arrayOf("image/*")
                override fun isCaptureEnabled() = false
                override fun getTitle() = null
                override fun getFilenameHint() = null
                override fun createIntent() = picker
            }
        )
        // The chrome client starts the chooser's own intent for a result.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(picker, started.intent)
        val photo = Uri.parse("content://media/photo/1")
        // The result has to arrive while withWebEngine is active, because the framework parses a
        // file chooser result through the provider's statics. The proxy there turns an OK result
        // carrying data into an array holding that one URI.
        withWebEngine { shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photo)) }
        assertEquals(listOf(photo), chosen?.toList())
    }

    /** Taps the view as a finger does: a touch, down and up, that the window dispatches at the view's centre. */
    private fun MainActivity.tap(view: View) {
        // The view's position in the window plus half its width and height gives its centre, where
        // both events land.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        // Down and up share one timestamp, so the pair reads as an instant tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val touch = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            window.decorView.dispatchTouchEvent(touch)
        }
        // A click is posted when the up event is handled, so idling the main looper runs it before
        // the test reads the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Stands in for the web engine (WebView's provider, which Robolectric lacks) while the block runs:
     * its file chooser result is the chosen file's address.
     */
    private fun withWebEngine(block: () -> Unit) {
        val factory = Class.forName("android.webkit.WebViewFactory")
        val staticsType = Class.forName("android.webkit.WebViewFactoryProvider\$Statics")
        // The statics proxy answers only parseFileChooserResult, and only for RESULT_OK with an
        // intent that carries data. Every other call or result gets null.
        val statics = Proxy.newProxyInstance(staticsType.classLoader, arrayOf(staticsType)) { _, method, args ->
            val data = args?.getOrNull(1) as Intent?
            if (method.name == "parseFileChooserResult" && args!![0] == Activity.RESULT_OK) data?.data?.let { arrayOf(it) } else null
        }
        val providerType = Class.forName("android.webkit.WebViewFactoryProvider")
        // The provider proxy answers getStatics and returns null for everything else.
        val provider = Proxy.newProxyInstance(providerType.classLoader, arrayOf(providerType)) { _, method, _ ->
            if (method.name == "getStatics") statics else null
        }
        // With sProviderInstance set, WebViewFactory returns this provider instead of creating
        // one.
        ReflectionHelpers.setStaticField(factory, "sProviderInstance", provider)
        try {
            block()
        } finally {
            // The field is cleared in finally, so later web view code never reaches the proxy,
            // even if the block throws.
            ReflectionHelpers.setStaticField(factory, "sProviderInstance", null)
        }
    }
}
