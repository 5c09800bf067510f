/*
 * Reads and writes string and int values in one private preferences file.
 */
package com.evsatro.util

import android.content.Context
import com.evsatro.App

/**
 * The app's default preferences file.
 */
object SharedPreferenceUtil {
    /**
     * This is a getter, so every access asks the context again; the platform caches the instance
     * for each file name.
     */
    private val preferences get() = App.context.getSharedPreferences("kuaida", Context.MODE_PRIVATE)

    @JvmStatic
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    /**
     * putString with a null value removes the key, so getString then returns default.
     */
    @JvmStatic
    fun getString(key: String, default: String = ""): String = preferences.getString(key, default) ?: default

    @JvmStatic
    fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)
}
