package top.pritavel.freelancer

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListsTest {

    @Before
    fun setUp() = startApi()

    @Test
    fun projectsPageToTheEndRowAndATappedProjectOpensItsPage() {
        val main = signedInMain()
        main.bind.tvAllProjects.performClick()
        waitUntil("the projects") { main.bind.rvAllProjects.isShown && main.bind.rvAllProjects.childCount > 0 }
        assertEquals(5, main.viewModel.projectList.size)
        assertEquals("Online shop for handmade soap", main.bind.rvAllProjects.rowTexts(R.id.tvTitle).first())
        assertEquals("$500 - $900", main.bind.rvAllProjects.rowTexts(R.id.tvBudget).first())

        main.bind.rvAllProjects.scrollToEnd()
        waitUntil("the second page") { main.viewModel.projectList.size == 7 }
        main.bind.rvAllProjects.scrollToEnd()
        waitUntil("the end row") { main.viewModel.projectList.size == 8 }
        assertTrue(main.viewModel.projectList.last().notProject)
        assertEquals("Mascot illustration", main.viewModel.projectList[6].title)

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

        main.bind.rvAllFreelancers.scrollToEnd()
        waitUntil("the second page") { main.viewModel.freelancerList.size == 7 }
        main.bind.rvAllFreelancers.scrollToEnd()
        waitUntil("the end row") { main.viewModel.freelancerList.size == 8 }
        assertTrue(main.viewModel.freelancerList.last().notUser)

        main.bind.rvAllFreelancers.scrollToPosition(0)
        waitUntil("the first row") { main.bind.rvAllFreelancers.findViewHolderForAdapterPosition(0) != null }
        val row = main.bind.rvAllFreelancers.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.btnMessage).performClick()
        assertEquals("https://app.example/inbox/u1", main.lastLoadedUrl())
        row.findViewById<View>(R.id.btnViewProfile).performClick()
        assertEquals("https://app.example/profile/alice", main.lastLoadedUrl())
    }

    @Test
    fun searchListsOnlyTheMatchingRowsOfTheListOnShow() {
        val main = signedInMain()
        main.bind.ivSearch.performClick()
        assertEquals(View.VISIBLE, main.bind.etSearch.visibility)

        main.bind.etSearch.setText("logo")
        waitUntil("the matching gigs") { main.bind.rvAllGigs.isShown && main.viewModel.gigList.size == 1 }
        assertEquals("Minimal logo in two days", main.viewModel.gigList[0].title)

        main.tapDrawerItem(R.id.menu_projects)
        main.bind.etSearch.setText("app")
        waitUntil("the matching projects") { main.bind.rvAllProjects.isShown && main.viewModel.projectList.size == 1 }
        assertEquals("Booking app for a gym", main.viewModel.projectList[0].title)

        main.tapDrawerItem(R.id.menu_freelancers)
        main.bind.etSearch.setText("gr")
        waitUntil("the matching freelancers") { main.bind.rvAllFreelancers.isShown && main.viewModel.freelancerList.size == 2 }
        assertEquals(listOf("Frank Green", "Grace Hall"), main.viewModel.freelancerList.map { it.fullName })
    }
}
