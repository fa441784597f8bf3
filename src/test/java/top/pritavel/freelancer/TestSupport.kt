/*
 * Helpers for Robolectric tests that drive the app's screens as a user would, against the local
 * MarketplaceApi server. startApi must run first so that network calls reach a freshly seeded
 * server. launch builds each activity and records its controller in a weak map, and pauseAndResume
 * and visit look that controller up, so they work only on activities that launch started. Nearly
 * every helper waits through waitUntil, which runs work queued on the main looper, including
 * answers that the HTTP client posts there, before checking its condition again. signedInMain
 * chains these steps: it launches the launcher activity, signs in, catches the MainActivity start
 * and launches it.
 */
package top.pritavel.freelancer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import java.time.Duration
import java.util.WeakHashMap
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.MarketplaceApi
import top.pritavel.freelancer.ui.views.LoginActivity
import top.pritavel.freelancer.utils.AppConstants

/**
 * Puts the API stand-in's seed data back and starts it on the address that BuildConfig names.
 * Retrofit and OkHttp choose their Android platform (callbacks on the main thread) by this VM name.
 */
fun startApi() {
    // Set before MarketplaceApi.start and before any client is built, so that the platform check
    // in Retrofit and OkHttp already sees this name.
    System.setProperty("java.vm.name", "Dalvik")
    // Each later start keeps the one server but restores the seed data and clears the recorded
    // calls and URLs, so tests do not see each other's changes.
    MarketplaceApi.start(BuildConfig.API_BASE_URL)
}

/** Runs the main looper, its clock moving on, until the condition holds. */
fun waitUntil(what: String, condition: () -> Boolean) {
    // The 15-second limit is wall-clock time, not looper time: each round moves the looper clock
    // 100 ms and also sleeps 10 ms, so a condition that never holds fails after about 15 real
    // seconds, naming what it waited for.
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        // Idling comes before the check, so pending main-thread work runs at least once even when
        // the condition already holds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        // The real sleep gives the HTTP server and client threads time to post their results to
        // the looper before the next step.
        Thread.sleep(10)
    }
}

/**
 * Weak keys let finished activities be collected; an activity that launch did not start is missing
 * here and makes the !! in pauseAndResume and visit throw.
 */
private val controllers = WeakHashMap<Activity, ActivityController<out Activity>>()

/** Starts the activity that the intent names, as Android would, and brings it to the screen. */
fun <T : Activity> launch(intent: Intent): T {
    // The intent must name an explicit component, or the !! throws; the class is loaded by name,
    // so T is checked only where the caller uses the result.
    val name = intent.component!!.className
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(name) as Class<T>
    // setup() runs create, start, postCreate, resume and visible, so the activity is on screen
    // when it is returned.
    val controller = Robolectric.buildActivity(type, intent).setup()
    controllers[controller.get()] = controller
    return controller.get()
}

/** Leaves the activity and comes back to it, as when the user switches apps. */
fun Activity.pauseAndResume() {
    controllers[this]!!.pause().resume()
}

/**
 * Launches the activity of this type that this one started for a result, lets the action run in it,
 * then comes back with its result, as Android does: this one stops, restarts, takes the result and
 * resumes.
 */
fun <T : Activity> Activity.visit(type: Class<T>, action: (T) -> Unit) {
    // Takes the next start-for-result that Robolectric recorded off its queue, so a second visit
    // needs a later start; it throws if none was recorded.
    val request = shadowOf(this).nextStartedActivityForResult.intent
    assertEquals(type.name, request.component!!.className)
    val controller = controllers[this]!!
    // The caller is stopped before the visited activity is set up, in the order Android uses when
    // a new activity covers the screen.
    controller.pause().stop()
    val visited = launch<T>(request)
    action(visited)
    // The action has to lead the visited activity to call finish, or this times out.
    waitUntil("${type.simpleName} to finish") { visited.isFinishing }
    controller.restart()
    // The result arrives after restart and before resume, so onActivityResult runs while the
    // activity is started but not yet resumed.
    shadowOf(this).receiveResult(request, shadowOf(visited).resultCode, shadowOf(visited).resultIntent)
    controller.resume()
}

fun launcherIntent(): Intent {
    val context = RuntimeEnvironment.getApplication()
    // Throws if the manifest declares no launcher activity for the package.
    return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
}

/** What the screen shows: each visible text, field and button, one a line. */
fun screenText(root: View): String {
    // isShown is false when the view or any ancestor is not visible, so hidden subtrees add
    // nothing.
    if (!root.isShown) return ""
    // EditText and Button come before TextView because both extend it; in the other order they
    // would print as plain text. An empty field with the hint Email prints "[field: Email]".
    return when (root) {
        is EditText -> "[field: ${root.text.ifEmpty { root.hint }}]\n"
        is Button -> "[button: ${root.text}]\n"
        is TextView -> if (root.text.isNotEmpty()) "${root.text}\n" else ""
        is ViewGroup -> (0 until root.childCount).joinToString("") { screenText(root.getChildAt(it)) }
        else -> ""
    }
}

/** The text of the view with this id in each row that the list shows. */
fun RecyclerView.rowTexts(id: Int): List<String> =
    (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

/**
 * The file named by AppConstants.PREF_FILE, so tests can check or seed what the app stores there.
 */
fun preferences(): SharedPreferences = RuntimeEnvironment.getApplication()
    .getSharedPreferences(AppConstants.PREF_FILE, Context.MODE_PRIVATE)

/** Fills the sign-in form of a started LoginActivity once its settings are in, and sends it. */
fun LoginActivity.signIn(email: String, password: String) {
    waitUntil("the login settings") { findViewById<View>(R.id.lytLoggingIn).visibility == View.GONE }
    findViewById<EditText>(R.id.etEmail).setText(email)
    findViewById<EditText>(R.id.etPassword).setText(password)
    // Only sends the form; callers wait for its outcome themselves, as signedInMain does with
    // waitForStart.
    findViewById<View>(R.id.btnLogin).performClick()
}

/** Signs in through the sign-in screen, as a user does, and opens the home screen it leads to. */
fun signedInMain(email: String = "alice@example.com", password: String = "alice-secret"): MainActivity {
    val login = launch<LoginActivity>(launcherIntent())
    login.signIn(email, password)
    // Robolectric only records the MainActivity start that the login screen makes, so the intent
    // is taken from that record and launched here.
    val main = launch<MainActivity>(login.waitForStart(MainActivity::class.java))
    // The returned activity already shows svHome, so tests start from the loaded home screen.
    waitUntil("the home lists") { main.bind.svHome.visibility == View.VISIBLE }
    return main
}

/** Taps the row at this position, scrolling it onto the screen first. */
fun RecyclerView.tapRow(position: Int) {
    // scrollToPosition only requests a layout; the looper then runs until a view holder exists, so
    // a position beyond the adapter's count times out.
    scrollToPosition(position)
    waitUntil("row $position") { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** Scrolls the list to its last row as a finger would, so that it settles there. */
fun RecyclerView.scrollToEnd() {
    // adapter!! throws when no adapter is set.
    smoothScrollToPosition(adapter!!.itemCount - 1)
    // Both checks are needed: the list can be idle before the scroll has begun, and at the end
    // while still settling.
    waitUntil("the list to settle") { scrollState == RecyclerView.SCROLL_STATE_IDLE && !canScrollVertically(1) }
}

/**
 * Drags the list up from its last row as a finger does, and lifts it when it has stopped: the list
 * reports each scroll state it passes, dragging and then idle.
 */
fun RecyclerView.pullUpAtEnd() {
    // Jumps straight to the last row so that the drag starts where the list can no longer scroll
    // down.
    scrollToPosition(adapter!!.itemCount - 1)
    waitUntil("the last row") { !canScrollVertically(1) }
    val time = SystemClock.uptimeMillis()
    // In event time the finger goes down at y 300, moves to y 100 within 10 ms, holds still until
    // 900 ms and lifts at 1000 ms. The 200 px move starts a drag, and with no recent movement
    // there is nothing to fling, so lifting goes straight to idle.
    for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to 10, MotionEvent.ACTION_MOVE to 900, MotionEvent.ACTION_UP to 1000)) {
        dispatchTouchEvent(MotionEvent.obtain(time, time + at, action, width / 2f, if (at == 0) 300f else 100f, 0))
    }
    // the list's timed page loads come due together, as they do while a page is on its way
    Thread.sleep(1100)
}

/** The changes that the adapter tells its list of from now on: "inserted 5+2" is 2 rows from position 5. */
fun RecyclerView.Adapter<*>.notices(): List<String> {
    val notices = mutableListOf<String>()
    // Only changes made after this call are recorded, and only insertions and removals; changed,
    // moved and whole-set notifications add nothing. The returned list keeps growing as the
    // adapter reports.
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { notices.add("inserted $positionStart+$itemCount") }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { notices.add("removed $positionStart+$itemCount") }
    })
    return notices
}

/**
 * Null until the web view has been asked to load a URL.
 */
fun MainActivity.lastLoadedUrl(): String? = shadowOf(bind.webView).lastLoadedUrl

/** Opens the side drawer and taps the item, as a user does. */
fun MainActivity.tapDrawerItem(itemId: Int) {
    bind.ivOpenDrawer.performClick()
    // Runs the item's action as a tap would; the wait then needs the app to close the drawer, or
    // it times out.
    bind.sideNav.navigationView.menu.performIdentifierAction(itemId, 0)
    waitUntil("the drawer to close") { !bind.lytDrawer.isDrawerOpen(bind.sideNav.root) }
}

/** A started sign-in screen, its login settings in. */
fun signInScreen(): LoginActivity {
    val login = launch<LoginActivity>(launcherIntent())
    // The same wait that signIn makes, so a later signIn on this screen passes its own wait at the
    // first check.
    waitUntil("the login settings") { login.findViewById<View>(R.id.lytLoggingIn).visibility == View.GONE }
    return login
}

/** Waits until this activity starts one of the type, passing over its other starts (permission requests). */
fun Activity.waitForStart(type: Class<out Activity>): Intent {
    var started: Intent? = null
    waitUntil("${type.simpleName} to start") {
        // Each check takes started intents off Robolectric's queue until one names the type, so
        // the starts passed over are gone for later calls; when none matches, the sequence ends at
        // null with the queue emptied.
        started = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
        started != null
    }
    return started!!
}

/** Types the login into the GitHub dialog that the screen's GitHub button opens, and continues. */
fun Activity.signInWithGitHub(login: String) {
    findViewById<View>(R.id.btnGithub).performClick()
    // Takes the most recently shown dialog, so the click must open it at once; both fields are
    // looked up in the dialog, not in the activity.
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<EditText>(R.id.etEmail).setText(login)
    dialog.findViewById<View>(R.id.btnContinue).performClick()
}

/**
 * Answers the Facebook login activity that the screen's Facebook button started, as Facebook does
 * when the user accepts: with a token for the request it was given.
 */
fun Activity.acceptFacebookLogin(token: String) {
    findViewById<View>(R.id.btnFacebook).performClick()
    // The click has to start FacebookActivity for a result at once, or the assert below fails.
    val started = shadowOf(this).nextStartedActivityForResult.intent
    assertEquals(FacebookActivity::class.java.name, started.component!!.className)
    // The login request is read back from the started intent so that the result is built for the
    // very request the app sent.
    val request = started.getBundleExtra(LoginFragment.REQUEST_KEY)!!
        .getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
    val accessToken = AccessToken(
        token, FacebookSdk.getApplicationId(), "1001", listOf("email"), null, null,
        AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null
    )
    val result = Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken))
    // Delivers the answer straight to this activity's onActivityResult; FacebookActivity itself is
    // never launched.
    shadowOf(this).receiveResult(started, Activity.RESULT_OK, result)
}
