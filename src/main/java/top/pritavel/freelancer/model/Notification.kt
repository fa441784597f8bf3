/*
 * Holds one notification as Gson reads it from JSON, with snake_case keys mapped onto these
 * properties by SerializedName.
 */
package top.pritavel.freelancer.model

import com.google.gson.annotations.SerializedName

/**
 * isSeen is an Int rather than a Boolean, and params is the only property declared nullable.
 */
data class Notification(

    @SerializedName("id")
    val id: Int,

    @SerializedName("uid")
    val uid: String,

    @SerializedName("user_id")
    val userId: Int,

    @SerializedName("action")
    val action: String,

    @SerializedName("text")
    val text: String,

    @SerializedName("is_seen")
    val isSeen: Int,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("params")
    val params: NotificationParams?
)
