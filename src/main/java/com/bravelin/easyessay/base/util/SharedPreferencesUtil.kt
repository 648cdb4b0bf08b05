package com.bravelin.easyessay.base.util

import android.content.Context
import android.content.SharedPreferences
import com.bravelin.easyessay.BaseApplication

object SharedPreferencesUtil {
    private const val COMMON_PREF = "common_pref"
    private const val USER_PREF = "user_pref"
    private const val BIZ_PREF = "biz_pref"

    // App-wide settings: language, theme, environment.
    fun commonPref() = Pref(COMMON_PREF)

    // The signed-in user's tokens, info and choices.
    fun userPref() = Pref(USER_PREF)

    // Business data such as the editor text.
    fun bizPref() = Pref(BIZ_PREF)

    class Pref(private val mName: String) {
        // Looked up on each call; the platform caches the instance per name.
        private val mSp: SharedPreferences
            get() = BaseApplication.sApplication.getSharedPreferences(mName, Context.MODE_PRIVATE)

        /**
         * The stored value is read with the type of default; an untyped (null) default returns
         * whatever is stored, or null.
         */
        operator fun get(key: String, default: Any?): Any? {
            val sp = mSp
            return when (default) {
                is String -> sp.getString(key, default)
                is Int -> sp.getInt(key, default)
                is Boolean -> sp.getBoolean(key, default)
                is Long -> sp.getLong(key, default)
                is Float -> sp.getFloat(key, default)
                else -> sp.all[key] ?: default
            }
        }

        fun getString(key: String, default: String?): String? = mSp.getString(key, default)

        fun getBoolean(key: String, default: Boolean): Boolean = mSp.getBoolean(key, default)

        fun put(key: String, value: Any?) {
            mSp.edit().putValue(key, value).apply()
        }

        /**
         * Writes synchronously, for values that must be on disk before the process ends.
         */
        fun putByCommit(key: String, value: Any?): Boolean {
            return mSp.edit().putValue(key, value).commit()
        }

        // A null value removes the key; other types are stored as their string form.
        private fun SharedPreferences.Editor.putValue(key: String, value: Any?): SharedPreferences.Editor =
            when (value) {
                null -> remove(key)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString())
            }
    }
}
