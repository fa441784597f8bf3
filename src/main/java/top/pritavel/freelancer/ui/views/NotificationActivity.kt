/*
 * Lists the logged-in user's notifications and returns the chosen notification's action to the
 * screen that started it. onCreate loads the stored user through SharedPreference, and setUI then
 * parses that user's JSON to get the id for every request. An empty list shows the no-result views
 * instead of the RecyclerView. Tapping an item marks it seen, then finishes with RESULT_OK and the
 * action in "OPEN_URL". "Mark all as read" marks every notification on the server and switches the
 * screen to the empty state without fetching again.
 */
package top.pritavel.freelancer.ui.views

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import top.pritavel.freelancer.adapters.NotificationAdapter
import top.pritavel.freelancer.databinding.ActivityNotificationBinding
import top.pritavel.freelancer.model.Notification
import top.pritavel.freelancer.model.User
import top.pritavel.freelancer.ui.viewmodel.NotificationViewModel
import top.pritavel.freelancer.utils.LoadingIndicator
import top.pritavel.freelancer.utils.SharedPreference

// Activity to handle notification page
class NotificationActivity : AppCompatActivity() {
    /**
     * These fields are internal rather than private, so other code in the same module can reach
     * the binding, view model and loading indicator.
     */
    internal lateinit var bind: ActivityNotificationBinding
    private lateinit var context: Context
    internal lateinit var viewModel: NotificationViewModel
    internal lateinit var loadingIndicator: LoadingIndicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(bind.root)
        context = this

        // Initialize view model
        viewModel = ViewModelProvider(this)[NotificationViewModel::class.java]

        // Initialize components
        loadingIndicator = LoadingIndicator(context)

        // Read user data from shared preference
        SharedPreference.getInstance().readUser(context)

        // setUI has to run after readUser, because it parses the userJson that readUser loads.
        setUI()
    }

    private fun setUI() {
        val gson = Gson()
        val user = gson.fromJson(SharedPreference.getInstance().userJson, User::class.java)

        // Fetch all notifications
        loadingIndicator.show()
        
        val notifications = viewModel.getNotifications(user.id.toString())
        notifications.observe(this) { apiResponse ->
            loadingIndicator.dismiss()
            // The response's data field is expected to hold a JSON array of Notification objects.
            // It becomes a mutable list for the adapter.
            val notificationList = gson.fromJson(apiResponse.data, Array<Notification>::class.java)
                .toMutableList()

            // With no notifications, the adapter is never attached, and the "mark all" button is
            // hidden because there is nothing to mark.
            if (notificationList.isEmpty()){
                bind.ivNoResult.visibility = View.VISIBLE
                bind.tvNoResult.visibility = View.VISIBLE
                bind.btnMarkAllAsRead.visibility = View.GONE
                return@observe
            }

            // Display all notifications
            val adapter = NotificationAdapter(notificationList) { notification ->
                // Mark as read
                loadingIndicator.show()
                // The screen closes only after the seen request answers, so the item is marked
                // before the caller acts on its action.
                val data = viewModel.seenNotifications(notification.id.toString())
                data.observe(this) {
                    loadingIndicator.dismiss()
                    // The extra is written into the Intent that launched this activity. That same
                    // Intent is handed back through setResult, so the caller reads "OPEN_URL" from
                    // the returned data.
                    intent.putExtra("OPEN_URL", notification.action)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            // Configure recycler view
            bind.rvNotif.adapter = adapter
            bind.rvNotif.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }

        // Back button
        bind.ivBack.setOnClickListener { finish() }

        // Mark all as read
        bind.btnMarkAllAsRead.setOnClickListener {
            loadingIndicator.show()
            val data = viewModel.markAllNotifications(user.id.toString())
            data.observe(this) {
                loadingIndicator.dismiss()
                // The list is hidden in place rather than reloaded. The screen shows the empty
                // state even though the notifications still exist on the server.
                bind.rvNotif.visibility = View.GONE
                bind.ivNoResult.visibility = View.VISIBLE
                bind.tvNoResult.visibility = View.VISIBLE
                bind.btnMarkAllAsRead.visibility = View.GONE
            }
        }
    }
}
