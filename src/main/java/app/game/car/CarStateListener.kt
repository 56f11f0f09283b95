/*
 * Tracks a car's state through one movement animation. When the animation starts, the moving car
 * becomes MOVING and the view is flagged as animating. When it ends, the car becomes ON_EDGE if
 * mode is 0 and ON_SPOT otherwise, and the flag is cleared. Cancel and repeat events change
 * nothing.
 */
package app.game.car

import android.animation.Animator
import com.cyterix.funnyurdujokes.game.GameView

class CarStateListener(
    val car: Car,
    val gameView: GameView,
    val movingCar: Car,
    val mode: Int
) : Animator.AnimatorListener {

    /**
     * Start updates movingCar while end updates car; both modes set the same start state, so mode
     * matters only at the end.
     */
    override fun onAnimationStart(animator: Animator) {
        when (this.mode) {
            0 -> startTowardEdge(animator)
            else -> startTowardSpot(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (this.mode) {
            0 -> arriveOnEdge(animator)
            else -> arriveOnSpot(animator)
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        when (this.mode) {
            0 -> ignoreEvent(animator)
            else -> skipEvent(animator)
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (this.mode) {
            0 -> skipEvent(animator)
            else -> ignoreEvent(animator)
        }
    }

    private fun startTowardSpot(animator: Animator) {
        movingCar.state = CarState.MOVING
        gameView.animating = true
    }

    private fun arriveOnEdge(animator: Animator) {
        car.state = CarState.ON_EDGE
        gameView.animating = false
    }

    private fun ignoreEvent(animator: Animator) {}

    private fun arriveOnSpot(animator: Animator) {
        car.state = CarState.ON_SPOT
        gameView.animating = false
    }

    private fun startTowardEdge(animator: Animator) {
        movingCar.state = CarState.MOVING
        gameView.animating = true
    }

    private fun skipEvent(animator: Animator) {}
}
