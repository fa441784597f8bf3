/*
 * Sends the home-screen requests to API: the home lists are parsed into HomeResponse, and paged
 * gigs, projects and freelancers into ApiResponse. Every call returns its own LiveData, which
 * receives a single answer on success and nothing on failure.
 */
package top.pritavel.freelancer.data.remote.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.data.remote.entity.HomeResponse
import top.pritavel.freelancer.data.remote.retrofit.RetrofitClient

/**
 * A missing search, sort, price or rating is sent empty, which API reads as no filter.
 */
object MainActivityRepository {

    /** Requests the home lists from API */
    fun getHomeApiCall(): MutableLiveData<HomeResponse> =
        enqueueCall(RetrofitClient.apiInterface.getHome()) {
            // The home answer skips ApiResponse: its JSON maps directly onto the four arrays of
            // HomeResponse, and a body of another shape makes Gson throw here.
            Gson().fromJson(it, HomeResponse::class.java)
        }

    /** Requests one page of gigs, filtered and sorted */
    fun getGigsApiCall(
        search: String?,
        count: Int,
        page: Int,
        sortBy: String?,
        categoryId: Int,
        subCategoryId: Int?,
        minPrice: String?,
        maxPrice: String?,
        rating: String?
    ): MutableLiveData<ApiResponse> =
        enqueueApiCall(
            RetrofitClient.apiInterface.fetchGigs(
                search ?: "", count, page, sortBy ?: "", categoryId, subCategoryId,
                minPrice ?: "", maxPrice ?: "", rating ?: ""
            )
        )

    /** Requests one page of the latest projects */
    fun getLatestProjects(search: String?, count: Int, page: Int): MutableLiveData<ApiResponse> =
        enqueueApiCall(RetrofitClient.apiInterface.latestProjects(search ?: "", count, page))

    /** Requests one page of freelancers */
    fun getAllFreelancers(search: String?, count: Int, page: Int): MutableLiveData<ApiResponse> =
        enqueueApiCall(RetrofitClient.apiInterface.allFreelancers(search ?: "", count, page))
}
