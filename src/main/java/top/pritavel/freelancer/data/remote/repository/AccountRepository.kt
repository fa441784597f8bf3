/*
 * Sends account actions to API. Each function returns its own LiveData, which receives the parsed
 * ApiResponse once, on the main thread, when the call succeeds, and gets no value when it fails.
 */
package top.pritavel.freelancer.data.remote.repository

import androidx.lifecycle.MutableLiveData
import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.data.remote.retrofit.RetrofitClient

object AccountRepository {

    /** Sends the user's new account type (Buyer or Seller) to API */
    fun updateAccountType(userId: Int, accountType: String): MutableLiveData<ApiResponse> =
        enqueueApiCall(RetrofitClient.apiInterface.updateAccountType(userId, accountType))

    /** Ends the user's session at API */
    fun appLogout(): MutableLiveData<ApiResponse> =
        enqueueApiCall(RetrofitClient.apiInterface.appLogout())
}
