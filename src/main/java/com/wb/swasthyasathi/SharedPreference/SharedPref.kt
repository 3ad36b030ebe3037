/*
 * Wraps one private SharedPreferences file, named by Config.DATA, with helpers that write and read
 * string values, remove one key, or wipe the whole file. Each call looks the file up again from
 * the given context, so any context in the same app reaches the same data, and the class itself
 * keeps no state.
 */
package com.wb.swasthyasathi.SharedPreference

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

class SharedPref : AppCompatActivity() {

    fun saveDataPreference(context: Context, key: String?, value: String?) {
        val preferences = context.getSharedPreferences(Config.DATA, Context.MODE_PRIVATE)
        // commit() writes synchronously and blocks the caller until the value is stored, unlike
        // the apply() calls further down.
        preferences.edit().putString(key, value).commit()

    }

    fun getDataPreference(context: Context, key: String?, value: String?): String? {
        val preferences = context.getSharedPreferences(Config.DATA, Context.MODE_PRIVATE)
        // The value argument is only the default returned when the key is absent.
        return preferences.getString(key, value)
    }

    fun deleteDataPreference(context: Context) {
        val preferences = context.getSharedPreferences(Config.DATA, Context.MODE_PRIVATE)
        preferences.edit().clear().commit()
    }

    fun deleteSpecificValueFromData(context: Context, key: String?) {
        val preferences = context.getSharedPreferences(Config.DATA, Context.MODE_PRIVATE)
        preferences.edit().remove(key).apply()
    }

    /**
     * Has the same effect as deleteDataPreference, but apply() queues the write in the background
     * and returns at once.
     */
    fun ClearAllPrefs(context: Context){
        val preferences = context.getSharedPreferences(Config.DATA, Context.MODE_PRIVATE)
        preferences.edit().clear().apply()
    }
}
