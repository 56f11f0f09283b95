/*
 * Runs process-wide setup in a fixed order. It records whether the build is debuggable, then
 * starts Koin with this context and KoinModules. Next it initializes and starts AppsFlyer
 * tracking. Finally, it logs a one-time first_launch event, guarded by a flag in private
 * preferences.
 */
package com.cyterix.funnyurdujokes.app

import android.app.Application
import android.content.pm.ApplicationInfo
import com.appsflyer.AppsFlyerLib
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        // Checking debugging
        isDebuggable = 0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE

        // The declaration runs inside startKoin, binding this Application as the Android context
        // before the modules load.
        val appDeclaration: KoinApplication.() -> Unit = {
            androidContext(this@App)

            modules(KoinModules)
        }

        // Koin may only be started once per process
        startKoin(appDeclaration)

        // initialization
        AppsFlyerLib.getInstance().init(
            "YOUR_APPSFLYER_DEV_KEY",
            null,
            this
        )

        // start tracking
        AppsFlyerLib.getInstance().start(this)

        val settings = getSharedPreferences("game_data", MODE_PRIVATE)
        // The flag defaults to true when absent, so the event fires on the first run only; after
        // that the stored false skips it.
        if (settings.getBoolean("first_launch", true)) {
            AppsFlyerLib.getInstance().logEvent(this, "first_launch", null)
            val editor = settings.edit()
            editor.putBoolean("first_launch", false)
            editor.apply()
        }
    }

    companion object {
        /**
         * Stays false until onCreate sets it from FLAG_DEBUGGABLE.
         */
        @JvmField
        var isDebuggable = false
    }
}
