/*
 * Checks the home screen of a signed-in MainActivity against the data held in
 * MarketplaceApi.state. Each horizontal list must show its expected row texts in order, and a
 * tapped gig must load its page into the activity's web view. setUp calls startApi before every
 * test. The second test edits MarketplaceApi.state before the activity starts, so the home screen
 * reads the altered data and shows its empty-result view.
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
class HomeTest {

    @Before
    fun setUp() = startApi()

    @Test
    fun homeListsTheStandInsRowsAndATappedGigOpensItsPage() {
        val main = signedInMain()

        assertEquals(
            listOf("Programming & Tech", "Graphics & Design", "Writing & Translation"),
            main.bind.rvCategories.rowTexts(R.id.tvCategory)
        )
        assertEquals(
            listOf("Build your company website", "Android app from your idea", "Minimal logo in two days", "SEO blog articles"),
            main.bind.rvHomeGigs.rowTexts(R.id.tvTitle)
        )
        assertEquals(
            listOf("Grace Hall", "Alice Martin", "Carol Diaz", "Frank Green", "Dave Evans"),
            main.bind.rvHomeTopFreelancers.rowTexts(R.id.tvFreelancer)
        )
        assertEquals(
            listOf("Online shop for handmade soap", "Logo for a bakery", "Translate a user manual", "Maintain a WordPress blog", "Booking app for a gym"),
            main.bind.rvHomeProjects.rowTexts(R.id.tvTitle)
        )
        // While featured gigs exist, the no-result view stays hidden.
        assertEquals(View.GONE, main.bind.tvNoResult.visibility)

        main.bind.rvHomeGigs.getChildAt(0).performClick()
        assertEquals("https://freelance-hub.example/service/build-your-company-website", main.lastLoadedUrl())
    }

    @Test
    fun noSelectedGigsShowsTheNoResultView() {
        // Setting is_featured to 0 on every gig leaves the home gig list with nothing to show.
        // This has to run before signedInMain, or the screen would already hold the featured gigs.
        MarketplaceApi.state["gigs"].asJsonArray.forEach { it.asJsonObject.addProperty("is_featured", 0) }

        val main = signedInMain()

        assertEquals(View.VISIBLE, main.bind.tvNoResult.visibility)
        assertEquals(View.VISIBLE, main.bind.ivNoResult.visibility)
    }
}
