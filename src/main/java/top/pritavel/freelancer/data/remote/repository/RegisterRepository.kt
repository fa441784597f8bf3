/*
 * Sends the four sign-up fields to API in one call; the returned LiveData gets the parsed
 * ApiResponse on success and stays empty on failure.
 */
package top.pritavel.freelancer.data.remote.repository

import androidx.lifecycle.MutableLiveData
import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.data.remote.retrofit.RetrofitClient

object RegisterRepository {

    /** Sends the sign-up form to API */
    fun registerApiCall(
        email: String,
        password: String,
        fullName: String,
        username: String
    ): MutableLiveData<ApiResponse> =
        enqueueApiCall(RetrofitClient.apiInterface.register(email, password, fullName, username))
}
