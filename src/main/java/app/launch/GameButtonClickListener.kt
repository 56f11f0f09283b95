/*
 * One listener class serves every game-screen button, with the action code fixed at construction
 * choosing the branch. The branches switch visibility among the activity's pause, gaming, home and
 * guide layouts, record the current screen in activity.screen, reset the round, open chip dialogs,
 * or launch view-model coroutines. Every branch ends with playClickSound. Action 1 reads
 * activity.screen to decide where closing the guide returns, so actions 0 and 3 must keep it
 * current.
 */
package app.launch

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.chips.ChipPickerFragment
import app.chips.ChipsFragment
import app.data.GameViewModelCoroutine
import app.data.GameViewModelToggleCoroutine
import com.cyterix.funnyurdujokes.GameActivity
import com.cyterix.funnyurdujokes.game.GameView
import kotlinx.coroutines.launch

class GameButtonClickListener(val activity: GameActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Action 0 leaves the pause overlay and gameplay for home, and records HOME so that a
            // later guide close returns to home.
            0 -> {
                activity.layoutPause.root.visibility = View.GONE
                val layoutGaming: ConstraintLayout = activity.layoutGaming.root
                layoutGaming.visibility = View.GONE
                val layoutHome: ConstraintLayout = activity.layoutHome.root
                layoutHome.visibility = View.VISIBLE
                activity.screen = ChipItemContinuation.HOME
                activity.playClickSound()
            }
            1 -> {
                val viewModel = activity.viewModel

                // Launched in viewModelScope, so the coroutine is cancelled together with the view
                // model rather than the activity.
                viewModel.viewModelScope.launch(block = GameViewModelCoroutine(viewModel, null))

                activity.layoutGuide.root.visibility = View.GONE

                val currentScreen = activity.screen
                // The guide returns to whichever screen opened it: HOME shows home, and any other
                // value shows the pause overlay.
                if (currentScreen == ChipItemContinuation.HOME) {
                    val layoutHome: ConstraintLayout = activity.layoutHome.root
                    layoutHome.visibility = View.VISIBLE
                } else {
                    val layoutPause: ConstraintLayout = activity.layoutPause.root
                    layoutPause.visibility = View.VISIBLE
                }
                activity.playClickSound()
            }
            2 -> {
                val toggle: AppCompatImageView = activity.layoutHome.toggle
                // The new sound state is the inverse of the toggle's activated flag, so an
                // activated toggle sends false. The toggle itself is not changed in this branch;
                // only the coroutine receives the value.
                val soundOn: Boolean = !toggle.isActivated
                val viewModel = activity.viewModel

                viewModel.viewModelScope.launch(block = GameViewModelToggleCoroutine(viewModel, soundOn, null))

                activity.playClickSound()
            }
            // Action 3 starts a game: home is hidden, gaming is shown, screen becomes GAME, and
            // the round score is zeroed before resetGame(false).
            3 -> {
                val layoutHome: ConstraintLayout? = activity.layoutHome.root
                layoutHome?.visibility = View.GONE
                val layoutGaming: ConstraintLayout = activity.layoutGaming.root
                layoutGaming.visibility = View.VISIBLE
                activity.screen = ChipItemContinuation.GAME
                val viewModel = activity.viewModel

                viewModel.roundScore.value = 0

                val gameView: GameView = activity.binding.gameView
                gameView.resetGame(false)

                activity.playClickSound()
            }
            4 -> {
                // The tags "ShopFragment" and "SpotFragment" name these dialogs in the fragment
                // manager, and a new instance is created on each click.
                ChipsFragment().show(
                    activity.supportFragmentManager,
                    "ShopFragment"
                )

                activity.playClickSound()
            }
            5 -> {
                ChipPickerFragment().show(
                    activity.supportFragmentManager,
                    "SpotFragment"
                )

                activity.playClickSound()
            }
            // Action 6 restarts the round in place, leaving layouts and activity.screen as they
            // are.
            6 -> {
                val viewModel = activity.viewModel

                viewModel.roundScore.value = 0

                val gameView: GameView = activity.binding.gameView

                gameView.resetGame(false)

                activity.playClickSound()
            }
            7 -> {
                // Action 7 shows the pause overlay and action 8 hides it; neither changes
                // activity.screen.
                val layoutPause: ConstraintLayout? = activity.layoutPause.root
                layoutPause?.visibility = View.VISIBLE
                activity.playClickSound()
            }
            8 -> {
                val layoutPause: ConstraintLayout? = activity.layoutPause.root
                layoutPause?.visibility = View.GONE

                activity.playClickSound()
            }
            else -> {
                // Every other code hides pause and shows the guide without touching screen, so
                // action 1 later returns to the screen recorded before.
                val layoutPause: ConstraintLayout? = activity.layoutPause.root
                layoutPause?.visibility = View.GONE
                val layoutGuide = activity.layoutGuide
                val guideRoot: ConstraintLayout? = layoutGuide.root
                guideRoot?.visibility = View.VISIBLE
                activity.playClickSound()
            }
        }
    }
}
