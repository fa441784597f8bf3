// Stand-in for firebase-auth-ktx (not served by any registry): the Firebase.auth entry point of the
// ktx Firebase object, the same FirebaseAuth stand-in as com.google.firebase.auth.auth.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
