package top.pritavel.freelancer.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import top.pritavel.freelancer.data.remote.repository.SinglePageRepository

class SinglePageViewModel : ViewModel() {

    private var liveData: MutableLiveData<String>? = null

   fun getPage(slug: String): LiveData<String> {
       liveData = SinglePageRepository.getPageApiCall(slug)
       // Throws if the repository returned null; each call replaces the previously held LiveData.
       return liveData as MutableLiveData<String>
   }

}
