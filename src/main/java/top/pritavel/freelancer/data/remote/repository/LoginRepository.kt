/*
 * Connects the login screens to the backend: each public function starts one request and returns a
 * LiveData for the caller to observe for the parsed ApiResponse. Email, GitHub and Facebook logins
 * pass the matching Retrofit call to enqueueApiCall. Google login first trades the sign-in auth
 * code for an access token on a background coroutine, stores that token in shared preferences and
 * only then calls the backend. No state is kept between calls, so each observer sees only its own
 * request's result.
 */
package top.pritavel.freelancer.data.remote.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeTokenRequest
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.data.remote.retrofit.RetrofitClient
import top.pritavel.freelancer.utils.AppConstants
import top.pritavel.freelancer.utils.Global
import top.pritavel.freelancer.utils.SharedPreference

/**
 * Each call hands back its own LiveData that gets at most one value. A network failure or a non-2xx
 * response only logs, so observers are never notified; the login settings' observers get null.
 */
object LoginRepository {

    /** Sends email and password to API and returns ApiResponse */
    fun loginApiCall(email : String, password : String) : MutableLiveData<ApiResponse> =
        enqueueApiCall(RetrofitClient.apiInterface.loginCheck(email, password))

    /** Exchanges the Google auth code for an access token, stores it and sends it to API */
    fun googleLogin(context: Context, acct : GoogleSignInAccount?) : MutableLiveData<ApiResponse> {
        val liveData = MutableLiveData<ApiResponse>()

        // A missing account, or below a missing server auth code, returns the LiveData before any
        // work starts, so its observers are never called.
        if (acct == null){
            return liveData
        }
        val authCode: String?  = acct.serverAuthCode

        if (authCode == null){
            return liveData
        }
        // The token exchange and the backend call both use blocking execute(), so they run in
        // order on an IO-dispatcher coroutine, and the backend is called only after the token has
        // been saved.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = GoogleAuthorizationCodeTokenRequest(
                    AndroidHttp.newCompatibleTransport(),
                    JacksonFactory.getDefaultInstance(),
                    "https://www.googleapis.com/oauth2/v4/token",  // Token endpoint URL
                    Global.instance.googleClientId,  // Client ID
                    Global.instance.googleClientSecret,  // Client secret
                    authCode,  // Authorization code
                    ""  // Redirect URI
                ).execute()

                // Save access token to shared-preferences
                SharedPreference.getInstance().saveStringToPref(
                    context,
                    AppConstants.Companion.PREFERENCES.ACCESS_TOKEN.toString(),
                    response.accessToken
                )

                // Get response from API
                val apiResponse = RetrofitClient.apiInterface.authGoogle(response.accessToken).execute()
                if (apiResponse.isSuccessful) {
                    // A missing body becomes an empty string, which Gson parses to null, so
                    // observers can receive null here.
                    val responseData = apiResponse.body()?.string() ?: ""
                    val jsonObject = Gson().fromJson(responseData, ApiResponse::class.java)
                    // postValue is required because this code runs off the main thread, where
                    // setting value directly would throw.
                    liveData.postValue(jsonObject)
                } else
                    Log.v("DEBUG", "Response not successful")
            } catch (ex: Exception) {
                // A failure in the token exchange, the save or the backend call ends here, and
                // nothing is posted.
                Log.e("ERROR", ex.message ?: "Unknown error")
            }
        }
        return liveData
    }

    /**
     * The provider token goes to the backend unchanged; no exchange or local storage happens,
     * unlike googleLogin.
     */
    fun gitHubLogin(accessToken: String) : MutableLiveData<ApiResponse> =
        enqueueApiCall(RetrofitClient.apiInterface.authGitHub(accessToken))

    fun facebookLogin(accessToken : String) : MutableLiveData<ApiResponse> =
        enqueueApiCall(RetrofitClient.apiInterface.authFacebook(accessToken))

    /** Requests the login settings from API */
    fun getLoginSettings() : MutableLiveData<ApiResponse> {
        val liveData = MutableLiveData<ApiResponse>()

        val call = RetrofitClient.apiInterface.getLoginSettings()
        call.enqueue(object : Callback<ResponseBody> {

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.v("DEBUG : ", t.message.toString())
                // Setting value directly relies on Retrofit delivering callbacks on the main
                // thread, as it does by default on Android.
                liveData.value = null
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // As in googleLogin, a missing body parses to null, so a successful response
                    // can still deliver null.
                    val responseData: String = response.body()?.string() ?: ""
                    val jsonObject: ApiResponse? =
                        Gson().fromJson(responseData, ApiResponse::class.java)
                    liveData.value = jsonObject
                } else {
                    Log.v("DEBUG : ", "Response not successful")
                    liveData.value = null
                }
            }
        })
        return liveData
    }
}
