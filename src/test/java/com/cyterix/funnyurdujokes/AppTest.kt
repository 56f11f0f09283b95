package com.cyterix.funnyurdujokes

import android.os.Looper
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.progress.store.ProgressRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** Robolectric plays no media: every sound is a one-minute clip here. Koin stops after each test. */
abstract class AppTest {
    @Before
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }

    @After
    fun tearDown() = stopKoin()

    val repository: ProgressRepository get() = GlobalContext.get().get()

    fun stored(): Preferences = runBlocking { repository.dataStore.data.first() }

    fun store(block: (MutablePreferences) -> Unit) {
        runBlocking { repository.dataStore.edit { block(it) } }
    }

    /** Runs the main looper until the app's coroutines (and DataStore's own thread) settle. */
    fun settle() = repeat(15) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(15)
    }

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun launchGame(): ActivityController<GameActivity> =
        Robolectric.buildActivity(GameActivity::class.java).setup().also { settle() }
}
