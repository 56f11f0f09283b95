/*
 * Drives the app from splash to a finished round under Robolectric's native graphics. At each step
 * it writes a numbered PNG of the current window and prints that window's visible texts. The path
 * runs through the guide, the home screen with sound toggled off and back on, two dialogs opened
 * and dismissed, a round that is paused and resumed and then solved with moves from movesTo, the
 * reward and result dialogs, and the return home. shot numbers the screenshots in the order they
 * are taken.
 */
package com.cyterix.funnyurdujokes.run

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.DialogFragment
import app.chips.ChipPickerFragment
import app.chips.ChipsFragment
import app.chips.JokesFragment
import app.chips.ResultFragment
import app.databinding.ChipPickerBinding
import app.databinding.ChipsFragmentBinding
import com.cyterix.funnyurdujokes.AppTest
import com.cyterix.funnyurdujokes.GameActivity
import com.cyterix.funnyurdujokes.WelcomeActivity
import com.cyterix.funnyurdujokes.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app as a person uses it, from its launcher: each screen's visible texts are printed and a
 * PNG of it is written to target/screens. Not part of the test suite: start.sh runs it with the
 * backend stand-in, whose address comes in PLAYER_API_URL.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Walkthrough : AppTest() {

    private var shot = 0

    private fun show(name: String, root: View) {
        // shot is incremented before use, so the first file is 01-splash.png, and %02d keeps the
        // names sorting in order up to 99.
        val file = File("target/screens/%02d-%s.png".format(++shot, name))
        file.parentFile.mkdirs()
        // createBitmap rejects a zero width or height, so a view that has not been laid out still
        // gets a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name  (${file.path})")
        texts(root).filter { it.isNotBlank() }.forEach { println("   $it") }
    }

    private fun show(name: String, activity: Activity) = show(name, activity.window.decorView)

    /**
     * A dialog fragment draws in its own window, which the activity's decor view does not contain.
     * requireDialog throws if the fragment has no dialog.
     */
    private fun show(name: String, dialog: DialogFragment) = show(name, dialog.requireDialog().window!!.decorView)

    @Test
    fun playTheGame() {
        // Only an address set in the environment overrides the property.
        System.getenv("PLAYER_API_URL")?.let { System.setProperty("player.api.url", it) }
        val splash = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        show("splash", splash)
        idleFor(600)
        // The intent the splash started is passed on, so GameActivity gets the same extras as a
        // real launch.
        val game = Robolectric.buildActivity(GameActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Forty settle rounds let start-up work, including the player sync, finish before the
        // first screenshot.
        repeat(40) { settle() }
        show("guide", game)
        game.guideLayout.clGuide.performClick()
        settle()
        show("home", game)
        game.homeLayout.ivSound.performClick()
        settle()
        show("home-sound-off", game)
        // The second click turns sound back on, so the later screens show the default state.
        game.homeLayout.ivSound.performClick()
        settle()

        game.homeLayout.ivGuide.performClick()
        settle()
        // The guide icon opens the fragment tagged ShopFragment, a ChipsFragment.
        val shop = game.supportFragmentManager.findFragmentByTag("ShopFragment") as ChipsFragment
        show("shop", shop)
        (shop.viewBinding as ChipsFragmentBinding).background.performClick()
        game.homeLayout.ivRank.performClick()
        settle()
        val picker = game.supportFragmentManager.findFragmentByTag("SpotFragment") as ChipPickerFragment
        show("car-picker", picker)
        (picker.viewBinding as ChipPickerBinding).background.performClick()
        settle()

        game.homeLayout.clStage.performClick()
        settle()
        show("round", game)
        game.gamingLayout.ivHint.performClick()
        settle()
        show("pause", game)
        game.pauseLayout.tvResume.performClick()

        val view = game.binding.gameView
        // carsMap is reduced to each stack's car types, the form movesTo takes along with the
        // stack count.
        val board = view.carsMap.mapValues { (_, cars) -> cars.map { it.type } }
        val moves = movesTo(board, stacks = 5)
        moves.forEachIndexed { index, (from, to) ->
            view.drive(from, to)
            // The round is captured in progress, after the fourth move (index 3).
            if (index == 3) show("round-playing", game)
        }
        settle()
        val reward = game.supportFragmentManager.findFragmentByTag("ResultFragment") as JokesFragment
        show("reward", reward)
        // Idling 1000 ms lets the reward dialog's timed work run before firstButton is pressed.
        // Its first press is captured as reward-stopped, and its second leads to the result
        // dialog.
        idleFor(1000)
        settle()
        reward.binding.firstButton.performClick()
        settle()
        show("reward-stopped", reward)
        reward.binding.firstButton.performClick()
        settle()
        val result = game.supportFragmentManager.findFragmentByTag("ResultDetailsFragment") as ResultFragment
        show("result", result)
        // After play again, the pause layout's home button returns to the home screen for the last
        // shot.
        result.binding.playAgainButton.performClick()
        game.pauseLayout.tvHome.performClick()
        settle()
        show("home-after-round", game)
    }
}
