/*
 * The game screen's view binding, which joins the game view with nested bindings for the gaming
 * bar, guide, home and pause layouts.
 */
package app.databinding

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.async.GameLayoutBinding
import app.launch.GameViewBindingFactory
import app.layout.HomeLayoutBinding
import com.cyterix.funnyurdujokes.GameActivity
import com.cyterix.funnyurdujokes.game.GameView

class GameActivityBinding(
    private val rootView: ConstraintLayout,
    val gameView: GameView,
    val layoutGaming: GameBinding,
    val layoutGuide: GameLayoutBinding,
    val layoutHome: HomeLayoutBinding,
    val layoutPause: GameBinding,
    val main: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    /**
     * inflate does no inflating itself. It casts the inflater's context to GameActivity and
     * returns what GameViewBindingFactory kind 0 builds, so any other context throws
     * ClassCastException.
     */
    companion object {
        /** Inflates the game screen; the inflater must belong to a GameActivity. */
        fun inflate(inflater: LayoutInflater): GameActivityBinding =
            GameViewBindingFactory(inflater.context as GameActivity, 0).invoke() as GameActivityBinding
    }
}
