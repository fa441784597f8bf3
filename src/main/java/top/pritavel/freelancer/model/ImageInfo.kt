/*
 * Holds the metadata of one uploaded image, read by Gson from JSON whose snake_case keys the
 * SerializedName annotations map onto these camelCase properties.
 */
package top.pritavel.freelancer.model

import com.google.gson.annotations.SerializedName

/**
 * fileSize and uploadedAt are kept as the raw strings from the JSON, so nothing here parses them
 * into a number or a date.
 */
data class ImageInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("file_folder")
    val fileFolder: String,
    @SerializedName("file_size")
    val fileSize: String,
    @SerializedName("file_mimetype")
    val fileMimeType: String,
    @SerializedName("file_extension")
    val fileExtension: String,
    @SerializedName("storage_driver")
    val storageDriver: String,
    @SerializedName("uploader_type")
    val uploaderType: String,
    @SerializedName("uploader_id")
    val uploaderId: Int,
    @SerializedName("uploaded_at")
    val uploadedAt: String
)
