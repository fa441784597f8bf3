package top.pritavel.freelancer

internal class FilterChangeHandler(private val activity: MainActivity) : (String?, String?, String?) -> Unit {
    override fun invoke(min: String?, max: String?, rating: String?) {
        activity.viewModel.currMin = min
        activity.viewModel.currMax = max
        // A rating of "0" is stored as null, meaning no rating filter.
        activity.viewModel.currRating = if (rating == "0") null else rating

        // Reset data grid
        if (activity.viewModel.gigList.size != 0) {
            val removed = activity.viewModel.gigList.size
            activity.viewModel.clearGigList()
            activity.viewModel.gigAdapter.notifyItemRangeRemoved(0, removed)
        }

        // getLatestGigs restarts paging at the first page and clears the end flag.
        activity.getLatestGigs()
    }
}
