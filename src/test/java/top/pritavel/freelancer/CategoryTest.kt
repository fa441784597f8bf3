/*
 * Checks category browsing on the main screen against MarketplaceApi. Tapping a category lists its
 * gigs and shows its sub-categories, a sub-category narrows the list, and tapping the same
 * category again goes home. The second test taps another category while the sub-category strip is
 * hiding and checks that the strip ends up shown.
 */
package top.pritavel.freelancer

import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryTest {

    @Before
    fun setUp() = startApi()

    @Test
    fun categoryListsItsGigsASubCategoryNarrowsThemAndTheSameCategoryReturnsHome() {
        val main = signedInMain()

        // Row 1 is the second category, whose four gigs and two sub-categories the test then waits
        // for.
        main.bind.rvCategories.tapRow(1)
        waitUntil("the category's gigs") { main.bind.rvAllGigs.isShown && main.viewModel.gigList.size == 4 }
        assertEquals(
            listOf("Portrait illustration", "Minimal logo in two days", "Children's book illustration", "Brand style guide"),
            main.viewModel.gigList.map { it.title }
        )
        waitUntil("the sub-categories") { main.bind.rvSubCategories.isShown && main.bind.rvSubCategories.childCount == 2 }
        assertEquals(listOf("Logo Design", "Illustration"), main.bind.rvSubCategories.rowTexts(R.id.tvSubCategory))

        // Row 1 of the strip is the second sub-category, which keeps two of the four gigs.
        main.bind.rvSubCategories.tapRow(1)
        waitUntil("the sub-category's gigs") { main.viewModel.gigList.size == 2 }
        assertEquals(
            listOf("Portrait illustration", "Children's book illustration"),
            main.bind.rvAllGigs.rowTexts(R.id.tvTitle)
        )

        // A second tap on the selected category hides the gig list and the strip and shows home.
        main.bind.rvCategories.tapRow(1)
        waitUntil("home") { main.bind.svHome.isShown && main.bind.lpLoading.visibility == View.GONE }
        waitUntil("the sub-categories to go") { main.bind.rvSubCategories.visibility == View.GONE }
        assertEquals(View.GONE, main.bind.rvAllGigs.visibility)

        main.bind.tvLatestGigs.performClick()
        waitUntil("the gigs of every category") { main.viewModel.gigList.getOrNull(1)?.title == "iOS and Android Flutter app" }
    }

    @Test
    fun anotherCategoryTappedWhileTheSubCategoriesHideShowsItsOwn() {
        val main = signedInMain()
        main.bind.rvCategories.tapRow(1)
        // Waiting for full alpha makes sure the strip's show animation has finished before the
        // next tap starts the hide.
        waitUntil("the sub-categories") { main.bind.rvSubCategories.isShown && main.bind.rvSubCategories.alpha == 1f }

        // the second tap comes while the strip's hide is running
        main.bind.rvCategories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        main.bind.rvCategories.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // idleFor advances the main looper's clock by one second so that pending animations and
        // posted work run; the strip must then be visible at full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, main.bind.rvSubCategories.visibility)
        assertEquals(1f, main.bind.rvSubCategories.alpha)
    }
}
