/*
 * Robolectric tests of the reward dialog (JokesFragment) and the result dialog (ResultFragment)
 * shown after a round. The reward dialog turns the round score into coins at a third of the score,
 * so 300 gives 100, and cycles a multiplier highlight on the fake clock. A claim adds coins to the
 * stored total, closes the dialog and opens the result dialog with score and coins as arguments.
 */
package com.cyterix.funnyurdujokes

import android.view.View
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.recyclerview.widget.RecyclerView
import app.chips.JokesFragment
import app.chips.Magnification
import app.chips.RewardAdapter
import app.chips.ResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reward dialog and the result dialog. */
@RunWith(RobolectricTestRunner::class)
class RewardTest : AppTest() {

    /**
     * Sets the round score as a round would and shows the dialog under the "ResultFragment" tag;
     * settle lets it bind its data.
     */
    private fun reward(activity: GameActivity, score: Int): JokesFragment {
        activity.viewModel.roundScore.value = score
        return JokesFragment().apply {
            arguments = bundleOf("score" to score)
            show(activity.supportFragmentManager, "ResultFragment")
            settle()
        }
    }

    /**
     * The result dialog is found by its own tag, "ResultDetailsFragment".
     */
    private fun GameActivity.result() = supportFragmentManager.findFragmentByTag("ResultDetailsFragment") as ResultFragment

    /**
     * Reads the multiplier chips as the adapter currently holds them, including the latest
     * selection.
     */
    private fun JokesFragment.chips(): List<Magnification> =
        (binding.recyclerView.adapter as RewardAdapter).currentList.map { it as Magnification }

    @Test
    fun multipliersCycleUntilStoppedThenTheClaimPaysCoinsTimesTheMultiplier() {
        store { it[intPreferencesKey("coins")] = 40 }
        val activity = launchGame().get()
        val dialog = reward(activity, 300)
        assertEquals("100", dialog.binding.roundCoinsText.text.toString())
        assertEquals("40", dialog.binding.coinTotalText.text.toString())
        // The seven chips rise to 4 and fall back, and the highlight starts on the first.
        assertEquals(listOf(1, 2, 3, 4, 3, 2, 1), dialog.chips().map { it.magnification })
        assertEquals(0, dialog.chips().indexOfFirst { it.isSelected })
        assertEquals("Reward x1", dialog.binding.rewardLabel.text.toString())

        // 400 ms of fake time moves the highlight one chip, so x2 pays 100 × 2 = 200.
        idleFor(400)
        settle()
        assertEquals(1, dialog.chips().indexOfFirst { it.isSelected })
        assertEquals("Reward x2", dialog.binding.rewardLabel.text.toString())
        assertEquals("200", dialog.binding.rewardValue.text.toString())
        val row = dialog.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_point).visibility)

        // The first press stops the cycle, so 1200 more ms leave it on x2.
        dialog.binding.firstButton.performClick()
        idleFor(1200)
        settle()
        assertEquals("Reward x2", dialog.binding.rewardLabel.text.toString())
        // The second press claims: 40 + 200 = 240 coins are stored, the dialog closes, and the
        // result dialog gets score 300 and coins 200.
        dialog.binding.firstButton.performClick()
        settle()
        assertEquals(240, stored()[intPreferencesKey("coins")])
        assertFalse(dialog.isAdded)
        val result = activity.result()
        assertEquals(300, result.requireArguments().getInt("score"))
        assertEquals(200, result.requireArguments().getInt("coins"))
    }

    @Test
    fun theSecondButtonClaimsThePlainCoins() {
        val activity = launchGame().get()
        val dialog = reward(activity, 31)
        idleFor(800)
        dialog.binding.secondButton.performClick()
        settle()
        assertEquals(10, stored()[intPreferencesKey("coins")])
        val result = activity.result()
        assertEquals(10, result.requireArguments().getInt("coins"))
    }

    @Test
    fun resultShowsTheRoundTheBestScoreAndTheCoinTotal() {
        store {
            it[intPreferencesKey("best_score")] = 500
            it[intPreferencesKey("coins")] = 900
        }
        val activity = launchGame().get()
        reward(activity, 320)
        // 320 is below the stored best of 500, so showing the reward dialog leaves the best
        // unchanged.
        assertEquals(500, stored()[intPreferencesKey("best_score")])
        // showResult takes score and coins directly; nothing was claimed, so the total stays at
        // the stored 900.
        activity.showResult(320, 107)
        settle()
        val result = activity.result()
        assertEquals("320", result.binding.scoreView.text.toString())
        assertEquals("107", result.binding.coinsWonView.text.toString())
        assertEquals("Best 500", result.binding.bestLabel.text.toString())
        assertEquals("900", result.binding.coinTotalLabel.text.toString())
        result.binding.playAgainButton.performClick()
        settle()
        assertFalse(result.isAdded)
    }

    @Test
    fun aRoundAboveTheBestScoreBecomesTheBest() {
        // A 720 round replaces the best of 500 once the reward dialog has settled, before any
        // claim, and the result dialog shows the new best.
        store { it[intPreferencesKey("best_score")] = 500 }
        val activity = launchGame().get()
        reward(activity, 720)
        assertEquals(720, stored()[intPreferencesKey("best_score")])
        activity.showResult(720, 240)
        settle()
        val result = activity.result()
        assertEquals("Best 720", result.binding.bestLabel.text.toString())
        assertTrue(result.isAdded)
    }
}
