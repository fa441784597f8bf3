/*
 * Holds app-wide constants in a companion object so they are read as AppConstants.NAME without an
 * instance: server URLs, the currency symbol, a preferences file name, search result item type
 * codes and social login provider names.
 */
package top.pritavel.freelancer.utils

class AppConstants {
    companion object {
        const val API_BASE_URL = "https://marketplace.example/"
        const val STORAGE_URL = "https://marketplace.example/public/storage/"
        const val CURRENCY = "$"
        const val PREF_FILE = "09n*65&986cV2^C69B0n9#b612@4_7U"
        const val GIGS_URL = "https://marketplace.example/service/"

        // search result item types
        const val ITEM_NO_RESULT = 1
        const val ITEM_USER = 327
        const val ITEM_JOB = 436
        const val ITEM_PROJECT = 932
        const val RESULT_COUNT = 5

        // social login
        const val GOOGLE = "google"
        const val FACEBOOK = "facebook"
        const val GITHUB = "github"

        /**
         * toString returns the stored value, so each entry yields that text wherever it is turned
         * into a string; every value here matches its entry name.
         */
        enum class PREFERENCES(private val value: String) {
            EMAIL("EMAIL"),
            PASSWORD("PASSWORD"),
            USER_JSON("USER_JSON"),
            ACCOUNT_TYPE("ACCOUNT_TYPE"),
            PROVIDER("PROVIDER"),
            ACCESS_TOKEN("ACCESS_TOKEN");

            override fun toString(): String {
                return value
            }
        }

    }
}
