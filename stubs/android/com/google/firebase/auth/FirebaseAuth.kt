// Stand-in for Firebase Authentication (firebase-auth is not served by any registry; a sign-in
// service). It signs in the login handed to the OAuthProvider as its "login" parameter, with no web
// flow: the credential's access token is "gho_" followed by that login, the token that the
// marketplace API stand-in (stubs/api) resolves back to its user, as the real API does through
// GitHub. The signed-in user stays the current user until signOut.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

open class AuthCredential(val provider: String)

class OAuthCredential(provider: String, val accessToken: String?) : AuthCredential(provider)

class AuthResult(val user: FirebaseUser, val credential: AuthCredential?)

class FirebaseUser internal constructor(val login: String) {
    fun startActivityForReauthenticateWithProvider(
        activity: Activity,
        provider: OAuthProvider
    ): Task<AuthResult> =
        Tasks.forResult(AuthResult(this, OAuthCredential(provider.providerId, "gho_$login")))
}

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    /** Each sign-in ends inside its own call, so none is ever left pending. */
    val pendingAuthResult: Task<AuthResult>?
        get() = null

    /**
     * Sets currentUser and returns a task that has already finished, before anything else happens,
     * where the real FirebaseAuth opens the provider's sign-in page and completes its task only
     * when that ends.
     */
    fun startActivityForSignInWithProvider(
        activity: Activity,
        provider: OAuthProvider
    ): Task<AuthResult> {
        val user = FirebaseUser(provider.customParameters["login"] ?: "")
        currentUser = user
        return user.startActivityForReauthenticateWithProvider(activity, provider)
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
