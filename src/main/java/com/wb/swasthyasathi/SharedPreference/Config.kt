/*
 * Holds the key names for the app's preference store and the base addresses for network calls, as
 * companion-object values that callers read without an instance.
 */
package com.wb.swasthyasathi.SharedPreference

class Config {
    companion object {
        val IS_LOGIN = "isLogin"
        val IS_FIRST_TIME = "isFirstTime"
        val LAST_LOGIN_TIMESTAMP = "lastlogintimestamp"
        val TOKENVAL = "tokenval"
        val TOKENVAL_HOSPITAL = "tokenvalhospital"
        val TOKENVAL_DOCTOR = "tokenvaldoctor"
        val ACTIVE_SPLASH_NUMBER = "ACTIVESPLASH"
        val ANDROID_ID = "androidId"
        val USER_DATA = "userdata"
        val LOGIN_RESET_TIME_IN_MINUTES = 30
        val DATA = "data"
        val TOKEN = "token"
        /**
         * System.getProperty returns the built-in default when the named system property is unset,
         * so setting the property at runtime replaces the base address.
         */
        val URL_BASE: String = System.getProperty("swasthyasathi.url", "http://swasthyasathi.gov.in:3457/api/")
        val DOC_URL_BASE: String = System.getProperty("swasthyasathi.doc_url", "https://swasthyasathi.gov.in")
    }
}
