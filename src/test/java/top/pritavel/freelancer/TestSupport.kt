package top.pritavel.freelancer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.MarketplaceApi
import top.pritavel.freelancer.ui.views.LoginActivity
import top.pritavel.freelancer.utils.AppConstants

/**
 * Puts the API stand-in's seed data back and starts it on the address that BuildConfig names.
 * Retrofit and OkHttp choose their Android platform (callbacks on the main thread) by this VM name.
 */
fun startApi() {
    System.setProperty("java.vm.name", "Dalvik")
    MarketplaceApi.start(BuildConfig.API_BASE_URL)
}

/** Runs the main looper, its clock moving on, until the condition holds. */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(10)
    }
}

/** Starts the activity that the intent names, as Android would, and brings it to the screen. */
fun <T : Activity> launch(intent: Intent): T {
    val name = intent.component!!.className
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(name) as Class<T>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The activity that this one started last, launched in its turn. */
fun <T : Activity> Activity.launchNext(): T = launch(shadowOf(this).nextStartedActivity)

fun launcherIntent(): Intent {
    val context = RuntimeEnvironment.getApplication()
    return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
}

/** What the screen shows: each visible text, field and button, one a line. */
fun screenText(root: View): String {
    if (!root.isShown) return ""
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

fun preferences(): SharedPreferences = RuntimeEnvironment.getApplication()
    .getSharedPreferences(AppConstants.PREF_FILE, Context.MODE_PRIVATE)

/** Fills the sign-in form of a started LoginActivity once its settings are in, and sends it. */
fun LoginActivity.signIn(email: String, password: String) {
    waitUntil("the login settings") { findViewById<View>(R.id.lytLoggingIn).visibility == View.GONE }
    findViewById<EditText>(R.id.etEmail).setText(email)
    findViewById<EditText>(R.id.etPassword).setText(password)
    findViewById<View>(R.id.btnLogin).performClick()
}

/** Signs in through the sign-in screen, as a user does, and opens the home screen it leads to. */
fun signedInMain(email: String = "alice@example.com", password: String = "alice-secret"): MainActivity {
    val login = launch<LoginActivity>(launcherIntent())
    shadowOf(login).clearNextStartedActivities()
    login.signIn(email, password)
    waitUntil("MainActivity") { shadowOf(login).peekNextStartedActivity() != null }
    val main = login.launchNext<MainActivity>()
    waitUntil("the home lists") { main.bind.svHome.visibility == View.VISIBLE }
    return main
}

/** Taps the row at this position, scrolling it onto the screen first. */
fun RecyclerView.tapRow(position: Int) {
    scrollToPosition(position)
    waitUntil("row $position") { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** Scrolls the list to its last row as a finger would, so that it settles there. */
fun RecyclerView.scrollToEnd() {
    smoothScrollToPosition(adapter!!.itemCount - 1)
    waitUntil("the list to settle") { scrollState == RecyclerView.SCROLL_STATE_IDLE && !canScrollVertically(1) }
}

fun MainActivity.lastLoadedUrl(): String? = shadowOf(bind.webView).lastLoadedUrl

/** Opens the side drawer and taps the item, as a user does. */
fun MainActivity.tapDrawerItem(itemId: Int) {
    bind.ivOpenDrawer.performClick()
    bind.sideNav.navigationView.menu.performIdentifierAction(itemId, 0)
    waitUntil("the drawer to close") { !bind.lytDrawer.isDrawerOpen(bind.sideNav.root) }
}
