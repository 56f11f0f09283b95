/*
 * On each animation frame, moves a car part of the way toward a fixed target and redraws the view;
 * both mode branches do the same work.
 */
package app.game.car

import android.animation.ValueAnimator
import com.cyterix.funnyurdujokes.game.GameView
import math.MathUtils

class PositionInterpolator(val car: Car, val target: Point, val gameView: GameView, val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator)
    {
        when (this.mode)
        {
            0 -> {
                val f = valueAnimator.animatedFraction

                // Interpolates from the car's current, already-moved position rather than a fixed
                // start, so each frame's fraction is applied to whatever distance remains.
                val x = MathUtils.lerp(car.position.x, target.x, f)
                val y = MathUtils.lerp(car.position.y, target.y, f)
                car.position = Point(x, y)
                gameView.invalidate()
            }
            else -> {
                val f = valueAnimator.animatedFraction

                val x = MathUtils.lerp(car.position.x, target.x, f)
                val y = MathUtils.lerp(car.position.y, target.y, f)
                car.position = Point(x, y)
                gameView.invalidate()
            }
        }
    }
}
