package top.pritavel.freelancer.model

import com.google.gson.annotations.SerializedName

/**
 * A gig (service) offered by a freelancer. The last entry of a list may be a blank Gig with notJob
 * set, which the list shows as its end row.
 */
data class Gig(
    val id: Int,
    val uid: String,
    @SerializedName("user_id")
    val userId: Int,
    val title: String,
    val slug: String,
    val description: String?,
    val price: String,
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("subcategory_id")
    val subcategoryId: Int?,
    @SerializedName("delivery_time")
    val deliveryTime: Int?,
    val revisions: Int?,
    @SerializedName("counter_sales")
    val counterSales: Int,
    @SerializedName("counter_reviews")
    val counterReviews: Int?,
    val rating: String,
    val status: String?,
    @SerializedName("counter_impressions")
    val counterImpressions: Int?,
    @SerializedName("counter_visits")
    val counterVisits: Int?,
    @SerializedName("is_featured")
    val isFeatured: Int?,
    @SerializedName("is_trending")
    val isTrending: Int?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("image_id")
    val imageId: Int?,
    @SerializedName("video_id")
    val videoId: Int?,
    @SerializedName("orders_in_queue")
    val ordersInQueue: Int?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("approved_at")
    val approvedAt: String?,
    @SerializedName("video_link")
    val videoLink: String?,
    @SerializedName("seo_title")
    val seoTitle: String?,
    @SerializedName("seo_description")
    val seoDescription: String?,
    val user: User?,
    @SerializedName("image")
    val imageInfo: ImageInfo?,
    val notJob: Boolean
)
