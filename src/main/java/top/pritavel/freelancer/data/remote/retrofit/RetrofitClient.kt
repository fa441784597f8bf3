/*
 * Holds one lazily created ApiInterface for the app. The first access to apiInterface runs the
 * retrofitClient lazy block, which builds an OkHttp client with a logging interceptor and a
 * Retrofit builder with Gson. build() then runs once, and the resulting proxy is cached.
 */
package top.pritavel.freelancer.data.remote.retrofit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import top.pritavel.freelancer.BuildConfig

object RetrofitClient {


    private val retrofitClient by lazy {

        // Full request/response logging only in debug builds
        val levelType: Level = if (BuildConfig.BUILD_TYPE.contentEquals("debug")) {
            Level.BODY
        } else {
            Level.NONE
        }

        val logging = HttpLoggingInterceptor()
        logging.setLevel(levelType)

        val okhttpClient = OkHttpClient.Builder()
        okhttpClient.addInterceptor(logging)

        // The lazy value is the Builder, not a built Retrofit; build() happens in apiInterface.
        Retrofit.Builder()
            .baseUrl(BuildConfig.API_BASE_URL)
            .client(okhttpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
    }

    val apiInterface: ApiInterface by lazy {
        retrofitClient
            .build()
            .create(ApiInterface::class.java)
    }
}
