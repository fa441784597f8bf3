/*
 * Timer task that moves off the timer thread onto the main dispatcher and asks the activity for
 * the next latest-gigs page.
 */
package top.pritavel.freelancer

import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LatestGigsScrollTask(private val activity: MainActivity) : TimerTask() {
    override fun run() {
        CoroutineScope(Dispatchers.Main).launch {
            activity.getLatestGigsNextPage()
        }
    }
}
