/*
 * Turns a selection in the sort list into a reload: the chosen item's text becomes the view
 * model's sortBy, the shared gig list is emptied with its grid told, and the activity fetches gigs
 * anew.
 */
package top.pritavel.freelancer

import android.view.View
import android.widget.AdapterView

class SortSelectedListener(private val activity: MainActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // A null parent gives the string "null", since toString accepts a nullable receiver.
        activity.viewModel.sortBy = parent?.getItemAtPosition(position).toString()

        // Reset data grid
        if (activity.viewModel.gigList.size != 0) {
            // Read before the clear, since the removed range needs the old count.
            val removed = activity.viewModel.gigList.size
            activity.viewModel.clearGigList()
            activity.viewModel.gigAdapter.notifyItemRangeRemoved(0, removed)
        }

        // getLatestGigs restarts paging at the first page and clears the end flag.
        activity.getLatestGigs()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
