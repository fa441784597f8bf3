package top.pritavel.freelancer.data.remote.entity

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

/**
 * The home screen's answer: each list as it came, parsed by the screen into its models.
 */
data class HomeResponse(
    val categories: JsonArray,
    val gigs: JsonArray,
    @SerializedName("top_freelancers")
    val topFreelancers: JsonArray,
    val projects: JsonArray
)
