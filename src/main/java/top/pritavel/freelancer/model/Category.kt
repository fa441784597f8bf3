/*
 * Gson model of a category. Snake_case JSON keys map through SerializedName and the other fields
 * by name; isVisible stays an Int, and subcategories parse as a SubCategory list.
 */
package top.pritavel.freelancer.model

import com.google.gson.annotations.SerializedName

data class Category(
    val id: Int,
    val uid: String,
    val name: String,
    val slug: String,
    val description: String,
    @SerializedName("icon_id")
    val iconId: Int,
    @SerializedName("image_id")
    val imageId: Int,
    @SerializedName("is_visible")
    val isVisible: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    val subcategories: List<SubCategory>
)
