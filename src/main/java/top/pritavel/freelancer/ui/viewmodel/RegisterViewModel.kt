/*
 * Handles account creation and social sign-in by forwarding each request to RegisterRepository or
 * LoginRepository and returning the LiveData that repository produces. Each method stores that
 * LiveData in one shared field before returning it, so the field only ever holds the most recent
 * call's result.
 */
package top.pritavel.freelancer.ui.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.data.remote.repository.LoginRepository
import top.pritavel.freelancer.data.remote.repository.RegisterRepository

class RegisterViewModel : ViewModel() {

    /**
     * Set by whichever method ran last; because it is lateinit, reading it before any method has
     * run throws.
     */
    private lateinit var liveData: MutableLiveData<ApiResponse>

    fun register(email : String, password : String, fullName: String, username: String): LiveData<ApiResponse> {
        liveData = RegisterRepository.registerApiCall(email, password,
            fullName, username)
        return liveData
    }

    /**
     * The nullable acct goes to LoginRepository unchecked, along with the Context.
     */
    fun loginWithGoogle(context: Context, acct : GoogleSignInAccount?): LiveData<ApiResponse> {
        liveData = LoginRepository.googleLogin(context, acct)
        return liveData
    }
    fun loginWithGitHub(accessToken : String) : LiveData<ApiResponse> {
        liveData = LoginRepository.gitHubLogin(accessToken)
        return liveData
    }

    fun loginWithFacebook(accessToken : String): LiveData<ApiResponse> {
        liveData = LoginRepository.facebookLogin(accessToken)
        return liveData
    }
}
