/*
 * Checks the gig list opened from Latest Gigs on a signed-in MainActivity: sorting, paging to the
 * end, and the price and rating filters. latestGigs opens the list and waits for rows. The tests
 * then compare the view model's gigList with expected titles, and compare the adapter's change
 * notices, as recorded by notices() from that point on.
 */
package top.pritavel.freelancer

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GigsTest {

    @Before
    fun setUp() = startApi()

    private fun latestGigs(): MainActivity {
        val main = signedInMain()
        main.bind.tvLatestGigs.performClick()
        waitUntil("the gigs") { main.bind.rvAllGigs.isShown && main.bind.rvAllGigs.childCount > 0 }
        return main
    }

    @Test
    fun latestGigsListsTheFirstPageInTheSpinnersOrderAndEachSortReorders() {
        val main = latestGigs()
        // Newest is the spinner's first entry, position 0, and the first page holds five gigs.
        assertEquals("Newest", main.bind.spSort.selectedItem)
        assertEquals(
            listOf("Portrait illustration", "iOS and Android Flutter app", "Minimal logo in two days", "Build your company website", "Android app from your idea"),
            main.viewModel.gigList.map { it.title }
        )

        // Each pair is a spinner position and the gig expected first after that sort; the last
        // returns to Newest and the opening order.
        val firstBySort = listOf(
            1 to "Product descriptions for your shop",
            2 to "iOS and Android Flutter app",
            3 to "Translate English to Spanish",
            4 to "Minimal logo in two days",
            0 to "Portrait illustration"
        )
        val notices = main.viewModel.gigAdapter.notices()
        for ((position, first) in firstBySort) {
            main.bind.spSort.setSelection(position)
            waitUntil("sort $position") { main.viewModel.gigList.firstOrNull()?.title == first }
            // Every sort still yields five gigs, one page.
            assertEquals(5, main.viewModel.gigList.size)
        }
        // Five sorts produce a single notice, a removal of five items from position 0, and no
        // insertion notice.
        assertEquals(listOf("removed 0+5"), notices)
    }

    @Test
    fun scrollingToTheEndAppendsTheNextPagesThenTheEndRow() {
        val main = latestGigs()
        val firstPage = main.viewModel.gigList.map { it.title }
        val notices = main.viewModel.gigAdapter.notices()

        // The load-more spinner shows while the second page loads and hides once its five gigs are
        // appended after the unchanged first page.
        main.bind.rvAllGigs.pullUpAtEnd()
        assertEquals(View.VISIBLE, main.bind.cpLoadMore.visibility)
        waitUntil("the second page") { main.viewModel.gigList.size == 10 }
        assertEquals(firstPage, main.viewModel.gigList.take(5).map { it.title })
        assertEquals(View.GONE, main.bind.cpLoadMore.visibility)

        main.bind.rvAllGigs.scrollToEnd()
        waitUntil("the third page") { main.viewModel.gigList.size == 12 }
        main.bind.rvAllGigs.scrollToEnd()
        // The third page brings only two gigs; the next load adds the blank end row with notJob
        // set as the thirteenth item.
        waitUntil("the end row") { main.viewModel.gigList.size == 13 }
        // The twelve real titles are all different, so no page was appended twice.
        assertEquals(12, main.viewModel.gigList.dropLast(1).map { it.title }.toSet().size)
        assertTrue(main.viewModel.gigList.last().notJob)

        // Scrolling past the end row starts no load: the spinner stays hidden and the count stays
        // at 13.
        main.bind.rvAllGigs.scrollToEnd()
        assertEquals(View.GONE, main.bind.cpLoadMore.visibility)
        assertEquals(13, main.bind.rvAllGigs.adapter!!.itemCount)
        assertTrue(screenText(main.bind.rvAllGigs).contains("You have reached the end"))
        // Each notice gives start and count: 5+5 inserts five at position 5, 10+2 inserts two at
        // 10, and 12+1 inserts the end row.
        assertEquals(listOf("inserted 5+5", "inserted 10+2", "inserted 12+1"), notices)

        // another list pages again after this one reached its end
        main.tapDrawerItem(R.id.menu_projects)
        waitUntil("the projects") { main.bind.rvAllProjects.isShown && main.bind.rvAllProjects.childCount > 0 }
        main.bind.rvAllProjects.scrollToEnd()
        waitUntil("the projects' second page") { main.viewModel.projectList.size == 7 }
    }

    @Test
    fun filterKeepsOnlyTheGigsInThePriceAndRatingRangeAndRefusesMinAboveMax() {
        val main = latestGigs()
        val notices = main.viewModel.gigAdapter.notices()

        main.bind.btnFilter.performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etMinPrice).setText("500")
        dialog.findViewById<EditText>(R.id.etMaxPrice).setText("100")
        dialog.findViewById<View>(R.id.btnFilter).performClick()
        // A minimum of 500 above a maximum of 100 is refused on the device: a toast is shown and
        // the dialog stays open.
        assertEquals("Minimum price should be lesser than maximum price", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<EditText>(R.id.etMinPrice).setText("50")
        dialog.findViewById<EditText>(R.id.etMaxPrice).setText("500")
        dialog.findViewById<RatingBar>(R.id.rbFilter).rating = 4f
        dialog.findViewById<View>(R.id.btnFilter).performClick()
        // A price range of 50 to 500 with rating 4 keeps four gigs, replacing the list with one
        // removal notice.
        waitUntil("the filtered gigs") { main.viewModel.gigList.size == 4 }
        assertEquals(listOf("removed 0+5"), notices)
        assertEquals(
            listOf("Minimal logo in two days", "Build your company website", "Fix bugs in your PHP site", "Landing page with React"),
            main.viewModel.gigList.map { it.title }
        )

        main.bind.btnFilter.performClick()
        dialog = ShadowDialog.getLatestDialog()
        // Reopening the dialog shows the last minimum price.
        assertEquals("50", dialog.findViewById<EditText>(R.id.etMinPrice).text.toString())
        dialog.findViewById<EditText>(R.id.etMinPrice).setText("")
        dialog.findViewById<EditText>(R.id.etMaxPrice).setText("")
        dialog.findViewById<View>(R.id.btnClearRating).performClick()
        dialog.findViewById<View>(R.id.btnFilter).performClick()
        // Empty prices and a cleared rating remove the filter, bringing back the first page of
        // five.
        waitUntil("every gig again") { main.viewModel.gigList.firstOrNull()?.title == "Portrait illustration" }
        assertEquals(5, main.viewModel.gigList.size)
    }
}
