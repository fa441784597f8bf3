package top.pritavel.freelancer.model

import com.google.gson.annotations.SerializedName

/**
 * A marketplace user: a freelancer (seller) or a client (buyer). The last entry of a list may be a
 * blank User with notUser set, which the list shows as its end row.
 */
data class User(
    val id: Int,
    val uid: String,
    val username: String,
    val email: String,
    @SerializedName("fullname")
    val fullName: String,
    @SerializedName("account_type")
    val accountType: String,
    @SerializedName("level_id")
    val levelId: Int?,
    @SerializedName("country_id")
    val countryId: Int?,
    val status: String,
    val headline: String?,
    @SerializedName("avatar_id")
    val avatarId: Int?,
    @SerializedName("balance_net")
    val balanceNet: String?,
    @SerializedName("balance_withdrawn")
    val balanceWithdrawn: String?,
    @SerializedName("balance_purchases")
    val balancePurchases: String?,
    @SerializedName("balance_pending")
    val balancePending: String?,
    @SerializedName("balance_available")
    val balanceAvailable: String,
    val description: String?,
    val phone: String?,
    val city: String?,
    val website: String?,
    @SerializedName("provider_name")
    val providerName: String?,
    @SerializedName("last_activity")
    val lastActivity: String?,
    @SerializedName("email_verified_at")
    val emailVerifiedAt: String?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String?,
    val rating: String?,
    @SerializedName("counter_reviews")
    val counterReviews: Int?,
    val avatar: ImageInfo?,
    val notUser: Boolean,
    @SerializedName("has_notification")
    val hasNotification: Boolean = false
)
