package top.pritavel.freelancer.model

import com.google.gson.annotations.SerializedName

/**
 * A project (job) posted by a client for freelancers to bid on. The last entry of a list may be a
 * blank Project with notProject set, which the list shows as its end row.
 */
data class Project(
    val id: Int,
    val uid: String,
    val pid: String,
    @SerializedName("user_id")
    val userId: Int,
    val title: String,
    val slug: String,
    val description: String?,
    @SerializedName("category_id")
    val categoryId: Int?,
    @SerializedName("subcategory_id")
    val subcategoryId: Int?,
    @SerializedName("counter_views")
    val counterViews: Int?,
    @SerializedName("budget_type")
    val budgetType: String,
    @SerializedName("counter_bids")
    val counterBids: Int,
    @SerializedName("budget_min")
    val budgetMin: String,
    @SerializedName("budget_max")
    val budgetMax: String,
    @SerializedName("is_urgent")
    val isUrgent: Int?,
    @SerializedName("is_featured")
    val isFeatured: Int?,
    @SerializedName("is_highlighted")
    val isHighlighted: Int?,
    @SerializedName("is_alert")
    val isAlert: Int?,
    val status: String?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("duration_days")
    val durationDays: Int?,
    @SerializedName("counter_impressions")
    val counterImpressions: Int?,
    @SerializedName("awarded_freelancer_id")
    val awardedFreelancerId: Int?,
    @SerializedName("expiry_date")
    val expiryDate: String?,
    @SerializedName("experience_level_id")
    val experienceLevelId: Int?,
    val visibility: Int?,
    @SerializedName("closed_at")
    val closedAt: String?,
    @SerializedName("awarded_at")
    val awardedAt: String?,
    val user: User?,
    val category: Category?,
    val notProject: Boolean
)
