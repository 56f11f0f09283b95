/*
 * Robolectric tests of app start-up and the splash screen. The first test checks that Koin serves
 * one shared DataStore whose file lands under filesDir/datastore, that the attribution SDK is
 * initialised and started, and that first_launch is logged once, guarded by a SharedPreferences
 * flag that survives a second onCreate. The second test checks the splash's timed hand-off to
 * GameActivity. texts collects the strings shown on screen and is also used by the walkthrough.
 */
package com.cyterix.funnyurdujokes

import android.content.Context
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.progress.store.ProgressRepository
import com.appsflyer.AppsFlyerLib
import com.cyterix.funnyurdujokes.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The app start and the splash. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun appStartsKoinAttributionAndLogsFirstLaunchOnce() {
        val app = RuntimeEnvironment.getApplication() as App
        val koin = GlobalContext.get()
        // The check uses ===, so two equal but distinct DataStore objects over the same file would
        // fail it.
        assertTrue(koin.get<ProgressRepository>().dataStore === koin.get<ProgressRepository>().dataStore)
        store { it[androidx.datastore.preferences.core.intPreferencesKey("coins")] = 5 }
        // Writing one value forces the preferences file to exist, which pins its name and folder.
        assertTrue(File(app.filesDir, "datastore/game_data.preferences_pb").exists())
        val sdk = AppsFlyerLib.getInstance()
        assertEquals("YOUR_APPSFLYER_DEV_KEY", sdk.devKey)
        assertTrue(sdk.started)
        assertEquals("first_launch", sdk.events.last().first)
        // The flag defaults to true, so an install that never stored it counts as a first launch.
        assertFalse(app.getSharedPreferences("game_data", Context.MODE_PRIVATE).getBoolean("first_launch", true))

        // A later start of the same install does not log it again.
        val logged = sdk.events.count { it.first == "first_launch" }
        // Koin's global context is stopped first because startKoin refuses a second start while
        // one is running.
        stopKoin()
        app.onCreate()
        // The SDK is a process-wide singleton, so its events list still holds the earlier entries
        // and the count compares like with like.
        assertEquals(logged, sdk.events.count { it.first == "first_launch" })
    }

    @Test
    fun splashOpensTheGameAfter600Ms() {
        val splash = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals("Loading…", texts(splash.window.decorView).last())
        // After 500 ms nothing has been started yet; 100 ms more reaches the 600 ms mark and the
        // game opens.
        idleFor(500)
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        idleFor(100)
        assertEquals(GameActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}

/**
 * Walks the tree depth-first in child order, and a view that is INVISIBLE or GONE drops its whole
 * subtree, so last() picks the bottom-most visible text.
 */
fun texts(view: android.view.View): List<String> = when {
    view.visibility != android.view.View.VISIBLE -> emptyList()
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView -> listOf(view.text.toString())
    else -> emptyList()
}
