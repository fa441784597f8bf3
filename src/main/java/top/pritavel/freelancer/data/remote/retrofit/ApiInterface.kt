/*
 * Declares the Retrofit contract for the backend's callback endpoints: login, social auth,
 * registration, listings, account type and notifications. Every method returns the raw
 * ResponseBody, so JSON parsing happens in the callers rather than through the Gson converter.
 * Methods returning Call are run by the caller with execute or enqueue. The suspend variants at
 * the end reach the same login endpoints from coroutines. RetrofitClient.apiInterface supplies the
 * implementation.
 */
package top.pritavel.freelancer.data.remote.retrofit

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterface {

    /**
     * FormUrlEncoded is required for the Field parameters, because Retrofit rejects a
     * Field-annotated method without it; the values travel as an application/x-www-form-urlencoded
     * body.
     */
    @FormUrlEncoded
    @POST("callback/login-check")
    fun loginCheck(
        @Field("email") email: String,
        @Field("password") password: String
    ): Call<ResponseBody>

    /**
     * The three social-login endpoints take only the provider's access token, sent as a query
     * parameter.
     */
    @GET("callback/auth-google")
    fun authGoogle(
        @Query("access_token") accessToken: String
    ): Call<ResponseBody>

    @GET("callback/auth-facebook")
    fun authFacebook(
        @Query("access_token") accessToken: String
    ): Call<ResponseBody>

    @GET("callback/auth-github")
    fun authGitHub(
        @Query("access_token") accessToken: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("callback/register")
    fun register(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("fullname") fullName: String,
        @Field("username") username: String
    ): Call<ResponseBody>

    @GET("callback/app-logout")
    fun appLogout(): Call<ResponseBody>

    @GET("callback/login-settings")
    fun getLoginSettings(): Call<ResponseBody>

    @GET("callback/reset-password")
    fun resetPassword(
        @Query("email") email: String
    ): Call<ResponseBody>

    @GET("callback/home")
    fun getHome() : Call<ResponseBody>

    @GET("callback/pages")
    fun getPage(@Query("slug") slug: String) : Call<ResponseBody>

    @GET("callback/all-freelancers")
    fun allFreelancers(
        @Query("search") search: String,
        @Query("count") count: Int,
        @Query("page") page: Int
    ) : Call<ResponseBody>


    /**
     * When the category and subcategory ids are null, they are left out of the query string, but
     * the price and rating strings are always sent, even when empty.
     */
    @GET("callback/fetch-gigs")
    fun fetchGigs(
        @Query("search") search: String,
        @Query("count") count: Int,
        @Query("page") page: Int,
        @Query("sort_by") sortBy: String,
        @Query("category_id") categoryId: Int?,
        @Query("subcategory_id") subcategoryId: Int?,
        @Query("min_price") minPrice: String,
        @Query("max_price") maxPrice: String,
        @Query("rating") rating: String,

    ) : Call<ResponseBody>

    @GET("callback/latest-projects")
    fun latestProjects(
        @Query("search") search: String,
        @Query("count") count: Int,
        @Query("page") page: Int
    ) : Call<ResponseBody>

    @GET("callback/update-account-type")
    fun updateAccountType(
        @Query("user_id") userId: Int,
        @Query("account_type") accountType: String
    ) :Call<ResponseBody>

    @GET("callback/notifications")
    fun getNotifications(@Query("user_id") userId: String) : Call<ResponseBody>

    @GET("callback/seen-notification")
    fun seenNotification(
        @Query("notif_id") notifId: String
    ): Call<ResponseBody>

    @GET("callback/mark-all-notifications")
    fun markAllNotifications(
        @Query("user_id") userId: String
    ): Call<ResponseBody>


    /**
     * Hits the same endpoint as loginCheck, but as a suspend function returning Response: a
     * non-2xx status comes back as a Response to inspect, while network failures throw inside the
     * coroutine.
     */
    @FormUrlEncoded
    @POST("callback/login-check")
    suspend fun loginUpdateData(
        @Field("email") email: String,
        @Field("password") password: String
    ): Response<ResponseBody>

    @GET("callback/auth-google")
    suspend fun loginUpdateDataGoogle(
        @Query("access_token") accessToken: String
    ): Response<ResponseBody>

    @GET("callback/auth-facebook")
    suspend fun loginUpdateDataFacebook(
        @Query("access_token") accessToken: String
    ): Response<ResponseBody>

    @GET("callback/auth-github")
    suspend fun loginUpdateDataGitHub(
        @Query("access_token") accessToken: String
    ): Response<ResponseBody>
}
