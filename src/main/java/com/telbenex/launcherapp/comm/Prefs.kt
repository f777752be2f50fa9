/*
 * Keeps a locale preference string in a private SharedPreferences file whose name and key come
 * from string resources.
 */
package com.telbenex.launcherapp.comm

import android.content.Context
import android.content.SharedPreferences
import com.telbenex.launcherapp.R
import java.util.Locale

class Prefs(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(
        context.getString(R.string.mdm_preference_file_key),
        Context.MODE_PRIVATE
    )

    private val localeKey: String = context.getString(R.string.locale_key)

    fun getLocalePref(): String? {
        // When nothing is stored, the default is English's name in the device locale. Under a
        // French default, for example, it reads "anglais".
        return preferences.getString(localeKey, Locale.ENGLISH.displayLanguage)
    }

    fun setLocalePref(value: String?) {
        preferences.edit().putString(localeKey, value).apply()
    }
}
