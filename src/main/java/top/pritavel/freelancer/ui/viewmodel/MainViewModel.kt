/*
 * Holds the main screen's state across configuration changes: the loaded gig, project and
 * freelancer lists, the paging counters, filter and sort values, category selection flags and
 * adapters. Fetch methods return the repository's LiveData. Callers then append results with
 * add*List, advance with nextPage, and start over with clear*List plus resetPage.
 */
package top.pritavel.freelancer.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Collections
import top.pritavel.freelancer.adapters.CategoryAdapter
import top.pritavel.freelancer.adapters.FreelancerAdapter
import top.pritavel.freelancer.adapters.GigAdapter
import top.pritavel.freelancer.adapters.ProjectAdapter
import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.data.remote.entity.HomeResponse
import top.pritavel.freelancer.data.remote.repository.MainActivityRepository
import top.pritavel.freelancer.enums.ActiveList
import top.pritavel.freelancer.model.Category
import top.pritavel.freelancer.model.Gig
import top.pritavel.freelancer.model.Project
import top.pritavel.freelancer.model.User

class MainViewModel : ViewModel() {
    private lateinit var homeLiveData: MutableLiveData<HomeResponse>
    private lateinit var latestGigsLiveData: MutableLiveData<ApiResponse>
    private lateinit var latestProjectsLiveData: MutableLiveData<ApiResponse>
    private lateinit var allFreelancersLiveData: MutableLiveData<ApiResponse>


    /**
     * Only initBgSelected replaces this list, so the other accessors work on a list sized by its
     * last call.
     */
    var bgSelected: MutableList<Boolean> = ArrayList()
        private set

    var activeList: ActiveList = ActiveList.ALL_GIGS_HOME

    var categoryList: List<Category> = listOf()

    // loaded lists
    var gigList: MutableList<Gig> = ArrayList()
    var freelancerList: MutableList<User> = ArrayList()
    var projectList: MutableList<Project> = ArrayList()

    // recyclerview scroll position
    var scrollPos = 0

    var isLoadingMore = false

    /**
     * Changed only through nextPage and resetPage: from 0, two nextPage calls give 2.
     */
    var currentPage: Int = 0
        private set

    var categoryId = 0            // current category id
    var subCategoryId: Int? = null       // current sub-category id
    var sortBy: String? = null

    /**
     * These keep the nullable strings that FilterDialog's callback produces, so they can be fed
     * back into getGigs.
     */
    var currMin: String? = null
    var currMax: String? = null
    var currRating: String? = null

    var noMoreResult = false

    /**
     * Reading any of these before it is assigned throws; categoryAdapter is nullable instead, so
     * callers must check it for null.
     */
    lateinit var gigAdapter: GigAdapter
    lateinit var freelancerAdapter: FreelancerAdapter
    lateinit var projectAdapter: ProjectAdapter
    var categoryAdapter: CategoryAdapter? = null

    fun getHome(): LiveData<HomeResponse> {
        homeLiveData = MainActivityRepository.getHomeApiCall()
        return homeLiveData
    }

    /**
     * All filter values go to the repository as given; a null bound or rating is sent as null.
     */
    fun getGigs(
        search: String?,
        count: Int,
        page: Int,
        sortBy: String?,
        categoryId: Int,
        subCategoryId: Int?,
        minPrice: String?,
        maxPrice: String?,
        rating: String?
    ): LiveData<ApiResponse> {
        latestGigsLiveData = MainActivityRepository.getGigsApiCall(
            search,
            count,
            page,
            sortBy,
            categoryId,
            subCategoryId,
            minPrice,
            maxPrice,
            rating
        )
        return latestGigsLiveData
    }

    fun getLatestProjects(
        search: String?,
        count: Int,
        page: Int,
    ): LiveData<ApiResponse> {
        latestProjectsLiveData = MainActivityRepository.getLatestProjects(
            search,
            count,
            page
        )
        return latestProjectsLiveData
    }

    fun getAllFreelancers(
        search: String?,
        count: Int,
        page: Int,
    ): LiveData<ApiResponse> {
        allFreelancersLiveData = MainActivityRepository.getAllFreelancers(
            search,
            count,
            page
        )
        return allFreelancersLiveData
    }

    fun initBgSelected(size: Int) {
        // Makes a new list of size entries, all false, which drops any earlier selection.
        bgSelected = MutableList(size) {
            false
        }
        Collections.fill(bgSelected, false)
    }

    fun resetBgSelected() {
        Collections.fill(bgSelected, false)
    }

    /**
     * pos must be below the size given to initBgSelected, or this throws.
     */
    fun setBgSelected(pos: Int, value: Boolean) {
        bgSelected[pos] = value
    }

    fun addGigList(gigList: List<Gig>) {
        this.gigList.addAll(gigList)
    }

    fun addProjectList(projectList: List<Project>) {
        this.projectList.addAll(projectList)
    }

    fun addFreelancerList(freelancerList: List<User>) {
        this.freelancerList.addAll(freelancerList)
    }

    /**
     * Appends one entry with zero and empty fields and a final true flag after the loaded gigs;
     * clearGigList removes it as well.
     */
    fun noMoreGigList() {
        gigList.add(
            Gig(
                0, "", 0, "", "", "", "", 0, 0, 0, 0, 0, 0, "", "", 0, 0, 0, 0, "", 0, 0, 0,
                "", "", "", "", "", null, null, true
            )
        )
    }

    /**
     * Appends the same kind of zero-valued entry with a true final flag after the freelancers.
     */
    fun noMoreFreelancerList() {
        freelancerList.add(
            User(
                0, "", "", "", "", "", 0, 0, "", "", 0, "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", 0, null, true
            )
        )
    }

    /**
     * Appends a zero-valued project entry with a true final flag after the loaded projects.
     */
    fun noMoreProjectList() {
        projectList.add(
            Project(
                0, "", "", 0, "", "", "", 0, 0, 0, "", 0, "", "", 0, 0, 0, 0, "", "", "", 0, 0, 0,
                "", 0, 0, "", "", null, null, true
            )
        )
    }

    fun clearGigList() {
        gigList.clear()
    }

    fun clearProjectList() {
        projectList.clear()
    }

    fun clearFreelancerList() {
        freelancerList.clear()
    }

    fun nextPage() {
        currentPage++
    }

    fun resetPage() {
        currentPage = 0
    }
}
