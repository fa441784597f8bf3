/*
 * Exposes email/password login, login settings, and Google, GitHub and Facebook login, each
 * forwarded to LoginRepository. Every method overwrites the one stored LiveData and returns it, so
 * each request gets its own observable instance.
 */
package top.pritavel.freelancer.ui.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.data.remote.repository.LoginRepository

class LoginViewModel : ViewModel() {
    private lateinit var liveData: MutableLiveData<ApiResponse>

    fun login(
        email: String,
        password: String,
    ): LiveData<ApiResponse> {
        liveData = LoginRepository.loginApiCall(email, password)
        return liveData
    }

    fun getLoginSettings(): LiveData<ApiResponse> {
        liveData = LoginRepository.getLoginSettings()
        return liveData
    }

    fun loginWithGoogle(
        context: Context,
        acct: GoogleSignInAccount?,
    ): LiveData<ApiResponse> {
        // acct is nullable and is passed to the repository unchanged, together with the context.
        liveData = LoginRepository.googleLogin(context, acct)
        return liveData
    }

    fun loginWithGitHub(accessToken: String): LiveData<ApiResponse> {
        liveData = LoginRepository.gitHubLogin(accessToken)
        return liveData
    }

    fun loginWithFacebook(accessToken: String): LiveData<ApiResponse> {
        liveData = LoginRepository.facebookLogin(accessToken)
        return liveData
    }
}
