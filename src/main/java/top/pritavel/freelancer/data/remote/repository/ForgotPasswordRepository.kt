/*
 * Sends a password reset request for an email; the returned LiveData gets the parsed ApiResponse
 * on success and no value on failure.
 */
package top.pritavel.freelancer.data.remote.repository

import androidx.lifecycle.MutableLiveData
import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.data.remote.retrofit.RetrofitClient

object ForgotPasswordRepository {

    /** Asks API to email a password reset link */
    fun resetPasswordApiCall(email: String): MutableLiveData<ApiResponse> =
        enqueueApiCall(RetrofitClient.apiInterface.resetPassword(email))
}
