// Stand-in for the AppsFlyer attribution SDK (com.appsflyer:af-android-sdk). The served SDK needs
// its licence-verification library (com.appsflyer:lvl), which no registry here serves, so this
// keeps only the members the app calls. It sends nothing anywhere: it keeps the key it was
// initialised with, whether tracking started, and the events logged, in order.
package com.appsflyer

import android.content.Context

class AppsFlyerLib private constructor() {

    var devKey: String? = null
        private set

    var started = false
        private set

    /** Names of the events logged since the process started, with their values. */
    val events = mutableListOf<Pair<String, Map<String, Any>?>>()

    fun init(key: String, conversionListener: Any?, context: Context): AppsFlyerLib {
        devKey = key
        return this
    }

    fun start(context: Context) {
        check(devKey != null) { "init must come before start" }
        started = true
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        events += eventName to eventValues
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
