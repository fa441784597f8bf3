package top.pritavel.freelancer.data.remote.entity

/**
 * The answer of most API calls. data holds the payload as a JSON string (a user, the login
 * settings or a list), null when the call sends none.
 */
data class ApiResponse(
    val status: String?,
    val message: String?,
    val data: String?
)
