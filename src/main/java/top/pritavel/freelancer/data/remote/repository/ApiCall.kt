/*
 * Shared plumbing for the repositories: every request goes through enqueueCall, which turns a
 * Retrofit callback into a LiveData, and enqueueApiCall adds the common parse into ApiResponse.
 */
package top.pritavel.freelancer.data.remote.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import top.pritavel.freelancer.data.remote.entity.ApiResponse

/**
 * Sends the call and hands its parsed body to the returned LiveData: at most one value, and a
 * network failure or a non-2xx response only logs. Retrofit runs the callbacks on the main thread,
 * so the value is set directly; a missing body is parsed as an empty string.
 */
internal fun <T> enqueueCall(call: Call<ResponseBody>, parse: (String) -> T?): MutableLiveData<T> {
    // A fresh LiveData per call, so observers of one request never see another request's answer.
    val liveData = MutableLiveData<T>()
    call.enqueue(object : Callback<ResponseBody> {

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            Log.v("DEBUG : ", t.message.toString())
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.isSuccessful) {
                // Under enqueueApiCall, Gson returns null for an empty string, so a missing body
                // posts null to observers.
                liveData.value = parse(response.body()?.string() ?: "")
            } else
                Log.v("DEBUG : ", "Response not successful")
        }
    })
    // Returned before any answer arrives; the value comes later, or never on failure.
    return liveData
}

/** Sends the call and returns its answer as an ApiResponse */
internal fun enqueueApiCall(call: Call<ResponseBody>): MutableLiveData<ApiResponse> =
    enqueueCall(call) { Gson().fromJson(it, ApiResponse::class.java) }
