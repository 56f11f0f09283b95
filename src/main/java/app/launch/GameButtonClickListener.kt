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

class GameButtonClickListener(val activity: GameActivity, val index: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val activity = activity
                activity.layoutPause.root.visibility = View.GONE
                val layoutGaming2: ConstraintLayout = activity.layoutGaming.root
                layoutGaming2.visibility = View.GONE
                val layoutHome2: ConstraintLayout = activity.layoutHome.root
                layoutHome2.visibility = View.VISIBLE
                activity.screen = ChipItemContinuation.HOME
                activity.playClickSound()
            }
            1 -> {
                val activity = activity
                val viewModel = activity.viewModel

                viewModel.viewModelScope.launch(block = GameViewModelCoroutine(viewModel, null))

                activity.layoutGuide.root.visibility = View.GONE

                val currentScreen = activity.screen
                if (currentScreen == ChipItemContinuation.HOME) {
                    val layoutHome3: ConstraintLayout = activity.layoutHome.root
                    layoutHome3.visibility = View.VISIBLE
                } else {
                    val layoutPause3: ConstraintLayout = activity.layoutPause.root
                    layoutPause3.visibility = View.VISIBLE
                }
                activity.playClickSound()
            }
            2 -> {
                val activity = activity
                val toggle2: AppCompatImageView = activity.layoutHome.toggle
                val selected: Boolean = !toggle2.isActivated
                val viewModel = activity.viewModel

                viewModel.viewModelScope.launch(block = GameViewModelToggleCoroutine(viewModel, selected, null))

                activity.playClickSound()
            }
            3 -> {
                val activity = activity
                val cons3: ConstraintLayout? = activity.layoutHome.root
                cons3?.visibility = View.GONE
                val layoutGaming3: ConstraintLayout = activity.layoutGaming.root
                layoutGaming3.visibility = View.VISIBLE
                activity.screen = ChipItemContinuation.GAME
                val viewModel = activity.viewModel

                viewModel.roundScore.value = 0

                val gameView2: GameView = activity.binding.gameView
                gameView2.resetGame(false)

                activity.playClickSound()
            }
            4 -> {
                val activity = activity
                ChipsFragment().show(
                    activity.supportFragmentManager,
                    "ShopFragment"
                )

                activity.playClickSound()
            }
            5 -> {
                val activity = activity
                ChipPickerFragment().show(
                    activity.supportFragmentManager,
                    "SpotFragment"
                )

                activity.playClickSound()
            }
            6 -> {
                val activity = activity
                val viewModel = activity.viewModel

                viewModel.roundScore.value = 0

                val gameView: GameView = activity.binding.gameView

                gameView.resetGame(false)

                activity.playClickSound()
            }
            7 -> {
                val activity = activity
                val pause3: ConstraintLayout? = activity.layoutPause.root
                pause3?.visibility = View.VISIBLE
                activity.playClickSound()
            }
            8 -> {
                val activity = activity
                val pause2: ConstraintLayout? = activity.layoutPause.root
                pause2?.visibility = View.GONE

                activity.playClickSound()
            }
            else -> {
                val activity = activity
                val pause: ConstraintLayout? = activity.layoutPause.root
                pause?.visibility = View.GONE
                val layoutGuide2 = activity.layoutGuide
                val root2: ConstraintLayout? = layoutGuide2.root
                root2?.visibility = View.VISIBLE
                activity.playClickSound()
            }
        }
    }
}
