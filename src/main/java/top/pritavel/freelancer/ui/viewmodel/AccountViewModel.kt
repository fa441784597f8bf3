/*
 * Passes account-type updates and logout straight to AccountRepository and returns that
 * repository's LiveData. Each call replaces the stored reference, so a caller observes the
 * instance returned for its own request.
 */
package top.pritavel.freelancer.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.data.remote.repository.AccountRepository

class AccountViewModel : ViewModel() {
    private lateinit var liveData: MutableLiveData<ApiResponse>

    fun updateAccountType(userId: Int, accountType: String): LiveData<ApiResponse> {
        liveData = AccountRepository.updateAccountType(userId, accountType)
        return liveData
    }

    fun appLogout(): LiveData<ApiResponse> {
        liveData = AccountRepository.appLogout()
        return liveData
    }
}
