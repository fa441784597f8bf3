/*
 * Forwards a password-reset request for an email to ForgotPasswordRepository and returns the
 * LiveData that the repository creates for that request.
 */
package top.pritavel.freelancer.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.data.remote.repository.ForgotPasswordRepository

class ForgotPasswordViewModel : ViewModel() {
    private lateinit var liveData: MutableLiveData<ApiResponse>

    fun resetPassword(email: String): LiveData<ApiResponse> {
        liveData = ForgotPasswordRepository.resetPasswordApiCall(email)
        return liveData
    }
}
