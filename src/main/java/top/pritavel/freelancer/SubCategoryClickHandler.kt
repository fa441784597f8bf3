/*
 * Click callback for a subcategory of a fixed category: it switches the view model to the all-gigs
 * list, stores both ids, then asks the activity to reload gigs.
 */
package top.pritavel.freelancer

import top.pritavel.freelancer.enums.ActiveList
import top.pritavel.freelancer.model.Category
import top.pritavel.freelancer.model.SubCategory

internal class SubCategoryClickHandler(private val activity: MainActivity, private val category: Category) : (SubCategory) -> Unit {
    override fun invoke(subCategory: SubCategory) {
        activity.viewModel.activeList = ActiveList.ALL_GIGS
        activity.viewModel.categoryId = category.id
        activity.viewModel.subCategoryId = subCategory.id
        activity.getLatestGigs()
    }
}
