/*
 * Exercises the paged lists of MainActivity. Projects and freelancers first load a page of five
 * rows, and a pull at the end loads a second page of two. A further scroll to the end appends one
 * row flagged notProject or notUser, which closes the list. The adapter notices, read before
 * paging, show that each load inserted rows at the list's end rather than replacing it. A direct
 * adapter test binds a hidden row and then a shown one into the same view holder, and a search
 * test checks that a query filters whichever list is on show.
 */
package top.pritavel.freelancer

import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.MarketplaceApi
import top.pritavel.freelancer.adapters.FreelancerAdapter
import top.pritavel.freelancer.adapters.GigAdapter
import top.pritavel.freelancer.model.Gig
import top.pritavel.freelancer.model.User

@RunWith(RobolectricTestRunner::class)
class ListsTest {

    @Before
    fun setUp() = startApi()

    @Test
    fun projectsPageToTheEndRowAndATappedProjectOpensItsPage() {
        val main = signedInMain()
        main.bind.tvAllProjects.performClick()
        waitUntil("the projects") { main.bind.rvAllProjects.isShown && main.bind.rvAllProjects.childCount > 0 }
        // Five projects make up the first page.
        assertEquals(5, main.viewModel.projectList.size)
        assertEquals("Online shop for handmade soap", main.bind.rvAllProjects.rowTexts(R.id.tvTitle).first())
        assertEquals("$500 - $900", main.bind.rvAllProjects.rowTexts(R.id.tvBudget).first())
        // notices() is read before any paging, so the final assertion covers only what paging
        // caused. "inserted 5+2" reads as two rows inserted at position 5, and "inserted 7+1" as
        // the single end row at position 7.
        val notices = main.viewModel.projectAdapter.notices()

        main.bind.rvAllProjects.pullUpAtEnd()
        waitUntil("the second page") { main.viewModel.projectList.size == 7 }
        // currentPage reads 1 once the second page has loaded.
        assertEquals(1, main.viewModel.currentPage)
        // Scrolling to the end after the last page appends the end row instead of a further page,
        // taking the list from 7 to 8 entries.
        main.bind.rvAllProjects.scrollToEnd()
        waitUntil("the end row") { main.viewModel.projectList.size == 8 }
        assertTrue(main.viewModel.projectList.last().notProject)
        // Index 6 is the last project of the second page, just before the end row.
        assertEquals("Mascot illustration", main.viewModel.projectList[6].title)
        assertEquals(listOf("inserted 5+2", "inserted 7+1"), notices)

        // Row 0 is still the first project, because paging only appended rows.
        main.bind.rvAllProjects.tapRow(0)
        assertEquals("https://freelance-hub.example/project/PRJ001/online-shop-for-handmade-soap", main.lastLoadedUrl())
    }

    @Test
    fun freelancersPageToTheEndRowAndTheirButtonsOpenInboxAndProfile() {
        val main = signedInMain()
        main.bind.tvAllFreelancers.performClick()
        waitUntil("the freelancers") { main.bind.rvAllFreelancers.isShown && main.bind.rvAllFreelancers.childCount > 0 }
        assertEquals(
            listOf("Alice Martin", "Carol Diaz", "Dave Evans", "Erin Fisher", "Frank Green"),
            main.viewModel.freelancerList.map { it.fullName }
        )
        val notices = main.viewModel.freelancerAdapter.notices()

        main.bind.rvAllFreelancers.pullUpAtEnd()
        waitUntil("the second page") { main.viewModel.freelancerList.size == 7 }
        assertEquals(1, main.viewModel.currentPage)
        main.bind.rvAllFreelancers.scrollToEnd()
        waitUntil("the end row") { main.viewModel.freelancerList.size == 8 }
        assertTrue(main.viewModel.freelancerList.last().notUser)
        assertEquals(listOf("inserted 5+2", "inserted 7+1"), notices)

        // The view for position 0 may have been recycled while scrolling to the end. The test
        // therefore scrolls back and waits for a laid-out view holder before tapping its buttons.
        main.bind.rvAllFreelancers.scrollToPosition(0)
        waitUntil("the first row") { main.bind.rvAllFreelancers.findViewHolderForAdapterPosition(0) != null }
        val row = main.bind.rvAllFreelancers.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.btnMessage).performClick()
        assertEquals("https://app.example/inbox/u1", main.lastLoadedUrl())
        row.findViewById<View>(R.id.btnViewProfile).performClick()
        assertEquals("https://app.example/profile/alice", main.lastLoadedUrl())
    }

    @Test
    fun aRowReusedAfterAHiddenGigOrFreelancerShowsAgain() {
        // A themed application context lets the adapters inflate their rows without an activity.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Main)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Each seeded row is a deep copy of the first entry of a MarketplaceApi list with one
        // field overwritten, so the rows differ only in that field. The first value gives the row
        // the assertions expect hidden, and the second the row they expect shown.
        fun <T> seedRows(list: String, field: String, values: List<String>, type: Class<T>) = values.map {
            Gson().fromJson(MarketplaceApi.state[list].asJsonArray[0].asJsonObject.deepCopy().apply { addProperty(field, it) }, type)
        }
        val gigs = seedRows("gigs", "price", listOf("", "50"), Gig::class.java)
        val users = seedRows("users", "username", listOf("", "alice"), User::class.java)
        for (adapter in listOf(GigAdapter(context, gigs) { _, _ -> }, FreelancerAdapter(context, users) {})) {
            // The holder is created for the view type of the shown row. Its layout params are
            // recorded before any binding so the test can check that hiding and then showing
            // leaves width, height and bottom margin as they were created.
            val row = adapter.createViewHolder(list, adapter.getItemViewType(1))
            val layout = (row.itemView.layoutParams as RecyclerView.LayoutParams).let { listOf(it.width, it.height, it.bottomMargin) }
            // Binding position 0 and then position 1 into the same holder mirrors RecyclerView
            // reusing a row. The second bind has to make the view visible again.
            adapter.bindViewHolder(row, 0)
            assertEquals(View.GONE, row.itemView.visibility)
            adapter.bindViewHolder(row, 1)
            assertEquals(View.VISIBLE, row.itemView.visibility)
            assertEquals(layout, (row.itemView.layoutParams as RecyclerView.LayoutParams).let { listOf(it.width, it.height, it.bottomMargin) })
        }
    }

    @Test
    fun searchListsOnlyTheMatchingRowsOfTheListOnShow() {
        val main = signedInMain()
        // The search icon reveals the search field. Text typed into it filters the list on show,
        // which is the gig list first.
        main.bind.ivSearch.performClick()
        assertEquals(View.VISIBLE, main.bind.etSearch.visibility)

        main.bind.etSearch.setText("logo")
        waitUntil("the matching gigs") { main.bind.rvAllGigs.isShown && main.viewModel.gigList.size == 1 }
        assertEquals("Minimal logo in two days", main.viewModel.gigList[0].title)

        // After the drawer switches lists, a new query filters that list instead.
        main.tapDrawerItem(R.id.menu_projects)
        main.bind.etSearch.setText("app")
        waitUntil("the matching projects") { main.bind.rvAllProjects.isShown && main.viewModel.projectList.size == 1 }
        assertEquals("Booking app for a gym", main.viewModel.projectList[0].title)

        main.tapDrawerItem(R.id.menu_freelancers)
        main.bind.etSearch.setText("gr")
        // The query "gr" matches two freelancers, and they keep their list order.
        waitUntil("the matching freelancers") { main.bind.rvAllFreelancers.isShown && main.viewModel.freelancerList.size == 2 }
        assertEquals(listOf("Frank Green", "Grace Hall"), main.viewModel.freelancerList.map { it.fullName })
    }
}
