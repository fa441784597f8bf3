/*
 * Fetches a page by slug and posts its body text unparsed, or an empty string when no body
 * arrives.
 */
package top.pritavel.freelancer.data.remote.repository

import androidx.lifecycle.MutableLiveData
import top.pritavel.freelancer.data.remote.retrofit.RetrofitClient

object SinglePageRepository {

    /** Requests a page (privacy, terms) from API; the LiveData carries the raw answer */
    fun getPageApiCall(slug: String): MutableLiveData<String> =
        enqueueCall(RetrofitClient.apiInterface.getPage(slug)) { it }
}
