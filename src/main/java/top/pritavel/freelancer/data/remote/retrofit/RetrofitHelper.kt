package top.pritavel.freelancer.data.remote.retrofit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {

    fun getInstance(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://backend.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

}
