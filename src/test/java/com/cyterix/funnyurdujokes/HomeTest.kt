/*
 * Robolectric tests of GameActivity's home-level screens, driven by clicks on its included
 * layouts. Stored preferences decide what shows first: a fresh store opens on the guide, and
 * stored coins feed the home total. The sound flag has to drive both the icon and SoundManager's
 * music across pause, resume and destroy. The pause menu's buttons move between the gaming, guide
 * and home screens.
 */
package com.cyterix.funnyurdujokes

import android.view.View
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen and guide, sound, restart, the pause menu and back. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {

    @Test
    fun guideOnFirstRunThenHome() {
        // A fresh store has no show_guide value, so the first launch opens on the guide.
        val first = launchGame().get()
        assertEquals(View.VISIBLE, first.guideLayout.root.visibility)
        assertEquals(View.GONE, first.homeLayout.root.visibility)
        first.guideLayout.clGuide.performClick()
        // settle lets the DataStore write land before stored() reads it.
        settle()
        assertEquals(false, stored()[booleanPreferencesKey("show_guide")])
        assertEquals(View.VISIBLE, first.homeLayout.root.visibility)
        assertEquals(View.GONE, first.guideLayout.root.visibility)

        // Both launches share the test's Koin graph, so the second activity sees these coins and
        // the show_guide false stored above.
        store { it[intPreferencesKey("coins")] = 450 }
        val later = launchGame().get()
        assertEquals(View.GONE, later.guideLayout.root.visibility)
        assertEquals(View.VISIBLE, later.homeLayout.root.visibility)
        assertEquals("450", later.homeLayout.tvCoins.text.toString())
    }

    @Test
    fun soundButtonTogglesTheStoredFlagAndTheMusic() {
        val controller = launchGame()
        val activity = controller.get()
        val sound = activity.homeLayout.ivSound
        val music = activity.soundManager.player
        // With no stored sound value, sound counts as on: the icon is activated and the looping
        // music is playing.
        assertTrue(sound.isActivated)
        assertTrue(music.isPlaying)

        // The music pausing shows that the new false value has reached
        // SoundManager.isAudioEnabled, whose setter pauses it.
        sound.performClick()
        settle()
        assertEquals(false, stored()[booleanPreferencesKey("sound")])
        assertFalse(sound.isActivated)
        assertFalse(music.isPlaying)
        // The click clip must already be running from the earlier press for its position to pass
        // 1000 ms. With sound off, play returns before seekTo(0), so the guide press does not
        // rewind it.
        idleFor(1000)
        activity.homeLayout.ivGuide.performClick()
        settle()
        assertTrue(activity.soundManager.click.currentPosition >= 1000)

        sound.performClick()
        settle()
        assertEquals(true, stored()[booleanPreferencesKey("sound")])
        assertTrue(sound.isActivated)
        assertTrue(music.isPlaying)
        // Pausing the activity stops the music. After resume and settle it plays again, and
        // SoundManager's setter starts playback only in the RESUMED state.
        controller.pause()
        assertFalse(music.isPlaying)
        controller.resume()
        settle()
        assertTrue(music.isPlaying)
        // Destroying the activity must release both players, which Robolectric then reports in
        // state END.
        controller.pause().stop().destroy()
        assertEquals(ShadowEnd, shadowOf(music).state.name)
        assertEquals(ShadowEnd, shadowOf(activity.soundManager.click).state.name)
    }

    @Test
    fun gamingAndPauseButtonsDoWhatTheySay() {
        val activity = launchGame().get()
        activity.guideLayout.clGuide.performClick()
        activity.homeLayout.clStage.performClick()
        settle()
        assertEquals(View.VISIBLE, activity.gamingLayout.root.visibility)
        assertEquals("0", activity.gamingLayout.tvScore.text.toString())
        // Writing roundScore directly shows that tvScore follows the view model.
        activity.viewModel.roundScore.value = 120
        settle()
        assertEquals("120", activity.gamingLayout.tvScore.text.toString())

        // ivPause deals a new board, seen as a different carsMap object, and puts the score back
        // to 0.
        val board = activity.binding.gameView.carsMap
        activity.gamingLayout.ivPause.performClick()
        settle()
        assertNotSame(board, activity.binding.gameView.carsMap)
        assertEquals("0", activity.gamingLayout.tvScore.text.toString())

        activity.gamingLayout.ivHint.performClick()
        assertEquals(View.VISIBLE, activity.pauseLayout.root.visibility)
        assertEquals(listOf("Resume", "How to play", "Home"), texts(activity.pauseLayout.root))
        activity.pauseLayout.tvResume.performClick()
        assertEquals(View.GONE, activity.pauseLayout.root.visibility)

        activity.gamingLayout.ivHint.performClick()
        // tvRestart opens the guide without closing the pause menu, which is still visible once
        // the guide is dismissed.
        activity.pauseLayout.tvRestart.performClick()
        assertEquals(View.VISIBLE, activity.guideLayout.root.visibility)
        activity.guideLayout.clGuide.performClick()
        assertEquals(View.VISIBLE, activity.pauseLayout.root.visibility)

        activity.pauseLayout.tvHome.performClick()
        assertEquals(View.VISIBLE, activity.homeLayout.root.visibility)
        assertEquals(View.GONE, activity.gamingLayout.root.visibility)
        assertEquals(View.GONE, activity.pauseLayout.root.visibility)

        // Back on the game screen is taken without finishing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
    }

    private companion object {
        /**
         * State name Robolectric's MediaPlayer shadow reports after release().
         */
        const val ShadowEnd = "END"
    }
}
