/*
 * Fetches a page's content by slug through SinglePageRepository and gives the UI a LiveData of
 * String.
 */
package top.pritavel.freelancer.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import top.pritavel.freelancer.data.remote.repository.SinglePageRepository

class SinglePageViewModel : ViewModel() {

    /**
     * Unset until getPage first runs.
     */
    private lateinit var liveData: MutableLiveData<String>

   fun getPage(slug: String): LiveData<String> {
       liveData = SinglePageRepository.getPageApiCall(slug)
       // Each call replaces the previously held LiveData.
       return liveData
   }

}
