/*
 * getInstance builds a new Retrofit on each call, with the same base URL and Gson converter but
 * the default OkHttp client, so no logging.
 */
package top.pritavel.freelancer.data.remote.retrofit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import top.pritavel.freelancer.BuildConfig

object RetrofitHelper {

    fun getInstance(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

}
