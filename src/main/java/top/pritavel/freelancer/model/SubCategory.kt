package top.pritavel.freelancer.model

/**
 * A sub-category of a Category; its id narrows the gig list.
 */
data class SubCategory(
    val id: Int,
    val name: String
)
