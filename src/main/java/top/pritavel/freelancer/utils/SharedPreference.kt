/*
 * Caches login, account-type and user data from one private SharedPreferences file named by
 * AppConstants.PREF_FILE, and writes typed values back to that file. Callers get the single shared
 * instance from getInstance, then call a read method before using its public fields. The fields
 * start as "" and change only when a read method runs. The save methods and clear write straight
 * to the file, so the fields do not change until the matching read method is called again.
 */
package top.pritavel.freelancer.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The private constructor leaves getInstance as the only way to get an object, so every caller
 * shares the same cached fields.
 */
class SharedPreference private constructor() {
    var email = ""
    var password = ""
    var provider = ""
    var accessToken = ""
    var userJson = ""
    var accountType = ""

    /**
     * A null context skips the whole read, so the fields keep whatever values they had before. A
     * missing key returns the "" default, so the !! does not fail on keys that were never saved.
     */
    fun readLoginCredentials(context: Context?) {
        context?.let {
            val preferences: SharedPreferences = it.getSharedPreferences(AppConstants.PREF_FILE, Context.MODE_PRIVATE)
            email = preferences.getString(AppConstants.Companion.PREFERENCES.EMAIL.toString(), "")!!
            password = preferences.getString(AppConstants.Companion.PREFERENCES.PASSWORD.toString(), "")!!
            provider = preferences.getString(AppConstants.Companion.PREFERENCES.PROVIDER.toString(), "")!!
            accessToken = preferences.getString(AppConstants.Companion.PREFERENCES.ACCESS_TOKEN.toString(), "")!!
        }
    }

    /**
     * Refreshes only accountType, and follows the same null-context and default rules as
     * readLoginCredentials.
     */
    fun readAccountType(context: Context?) {
        context?.let {
            val preferences: SharedPreferences = it.getSharedPreferences(AppConstants.PREF_FILE, Context.MODE_PRIVATE)
            accountType = preferences.getString(AppConstants.Companion.PREFERENCES.ACCOUNT_TYPE.toString(), "")!!
        }
    }

    fun readUser(context: Context?) {
        context?.let {
            val preferences: SharedPreferences = it.getSharedPreferences(AppConstants.PREF_FILE, Context.MODE_PRIVATE)
            userJson = preferences.getString(AppConstants.Companion.PREFERENCES.USER_JSON.toString(), "")!!

        }
    }

    /**
     * Writes "" to all six keys instead of removing them, so later reads give the same result as
     * for keys that were never saved. The cached fields are not reset here.
     */
    fun clear(context: Context) {
        val preferences: SharedPreferences = context.getSharedPreferences(AppConstants.PREF_FILE, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(AppConstants.Companion.PREFERENCES.EMAIL.toString(), "")
        editor.putString(AppConstants.Companion.PREFERENCES.PASSWORD.toString(), "")
        editor.putString(AppConstants.Companion.PREFERENCES.PROVIDER.toString(), "")
        editor.putString(AppConstants.Companion.PREFERENCES.ACCESS_TOKEN.toString(), "")
        editor.putString(AppConstants.Companion.PREFERENCES.ACCOUNT_TYPE.toString(), "")
        editor.putString(AppConstants.Companion.PREFERENCES.USER_JSON.toString(), "")
        editor.apply()
    }

    fun saveStringToPref(context: Context, prefName: String, prefValue: String) {
        val preferences: SharedPreferences = context.getSharedPreferences(AppConstants.PREF_FILE, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(prefName, prefValue)
        editor.apply()
    }

    fun saveBoolToPref(context: Context, prefName: String, prefValue: Boolean) {
        val preferences: SharedPreferences = context.getSharedPreferences(AppConstants.PREF_FILE, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean(prefName, prefValue)
        editor.apply()
    }

    fun saveIntToPref(context: Context, prefName: String, prefValue: Int) {
        val preferences: SharedPreferences = context.getSharedPreferences(AppConstants.PREF_FILE, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt(prefName, prefValue)
        editor.apply()
    }

    /**
     * Converting the list to a set drops duplicates and order, so a list of "a", "b", "a" is
     * stored as the set of "a" and "b".
     */
    fun saveArrayToPref(context: Context, prefName: String, prefValue: List<String>) {
        val preferences: SharedPreferences = context.getSharedPreferences(AppConstants.PREF_FILE, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putStringSet(prefName, prefValue.toSet())
        editor.apply()
    }

    companion object {
        private var sharedPreference: SharedPreference? = null

        /**
         * Creates the instance on the first call, then returns that same object on every later
         * call.
         */
        fun getInstance(): SharedPreference {
            if (sharedPreference == null) {
                sharedPreference = SharedPreference()
            }

            return sharedPreference!!
        }
    }
}
