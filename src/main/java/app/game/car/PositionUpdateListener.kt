/*
 * On each frame, places the car between the start and end waypoints by the animation's fraction
 * and redraws. Because it interpolates from a fixed start, the position depends only on the
 * fraction.
 */
package app.game.car

import android.animation.ValueAnimator
import com.cyterix.funnyurdujokes.game.GameView
import math.MathUtils

class PositionUpdateListener(val start: Path, val end: Path, val car: Car, val gameView: GameView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator)
    {
        val f = valueAnimator.animatedFraction
        val startPosition = start.position
        val endPosition = end.position
        val x = MathUtils.lerp(startPosition.x, endPosition.x, f)
        val y = MathUtils.lerp(startPosition.y, endPosition.y, f)
        car.position = Point(x, y)
        // The car keeps the start waypoint's direction for the whole segment.
        car.direction = start.direction
        gameView.invalidate()
    }
}
