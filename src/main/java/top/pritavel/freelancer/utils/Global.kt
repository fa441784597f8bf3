/*
 * Process-wide holder, created on first access to instance and reused after, for social login
 * client IDs, secrets and per-provider status numbers. All fields are public mutable properties
 * starting as empty strings or zero, so any code sharing the instance sees the others' writes.
 */
package top.pritavel.freelancer.utils

class Global private constructor() {

    companion object{

        private var global: Global? = null

        val instance: Global
            get() {
                if (global == null) {
                    global = Global()
                }
                return global!!
            }
    }

    var facebookClientId: String = ""
    var facebookClientSecret: String = ""
    var twitterClientId: String = ""
    var twitterClientSecret: String = ""
    var googleClientId: String = ""
    var googleClientSecret: String = ""
    var githubClientId: String = ""
    var githubClientSecret: String = ""
    var linkedinClientId: String = ""
    var linkedinClientSecret: String = ""

    var facebookLoginStatus: Int = 0
    var googleLoginStatus: Int = 0
    var twitterLoginStatus: Int = 0
    var githubLoginStatus: Int = 0
    var linkedinLoginStatus: Int = 0
}
