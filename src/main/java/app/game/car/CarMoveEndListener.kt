package app.game.car

import android.animation.Animator
import android.os.Bundle
import com.cyterix.funnyurdujokes.R
import com.cyterix.funnyurdujokes.game.GameView
import listener.GameEventListener
import numbers.Rounding
import app.chips.JokesFragment
import kotlin.math.max

/**
 * Listener that handles logic when a car finishes its movement animation.
 */
class CarMoveEndListener(
    val car: Car,
    val waypoint: Path,
    val remainingPath: List<Path>,
    val gameView: GameView,
    val targetSlot: Int,
    val movingCar: Car
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator)
    {
        // 1. Update the car's position to the end of the path
        car.position = waypoint.position
        car.direction = waypoint.direction

        // 2. Check if there are more points in the path
        if (remainingPath.size >= 3)
        {
            val nextPath = remainingPath.subList(1, remainingPath.size)
            gameView.animateAlongPath(car, nextPath, targetSlot)
            return
        }

        // 3. Animation Finished: Handle final state
        car.state = CarState.ON_SPOT
        car.direction = Direction.DOWN
        gameView.animating = false
        gameView.pendingSlot = -1

        // Remove car from its old spot map
        val oldSpotList = gameView.carsMap[car.spotIndex]
        if (oldSpotList != null && oldSpotList.isNotEmpty())
        {
            // Only the last car is removed, so the moving car must be the top of its old stack.
            oldSpotList.removeAt(oldSpotList.size - 1)
        }

        // Add car to the new spot map; a missing or empty spot gets a new list
        var spotList = gameView.carsMap[targetSlot]
        car.spotIndex = targetSlot
        if (spotList != null && spotList.isNotEmpty())
        {
            // subSpotIndex equals the car's index in its list, so a missing or empty spot gives 0.
            car.subSpotIndex = spotList.size
            spotList.add(car)
        }
        else
        {
            car.subSpotIndex = 0
            val newSpotList = arrayListOf(car)
            gameView.carsMap[targetSlot] = newSpotList
            spotList = newSpotList
        }

        gameView.invalidate()

        // 4. Match-4 Check Logic
        if (spotList.size >= 4)
        {
            // All cars in this specific spot must be the same type
            if (!spotList.all { it.type == car.type }) return

            // Count the spots that hold at least four cars of a single type
            var completedSpots = 0
            for (entry in gameView.carsMap.entries)
            {
                val value = entry.value
                if (value.size >= 4 && value.all { it.type == value.first().type })
                {
                    completedSpots++
                }
            }

            val gameListener = gameView.onGameListener
            if (gameListener != null)
            {
                val moveCount = gameView.moveCount
                val eventListener = gameListener as GameEventListener
                // The efficiency bonus is 100 * max(5 - moveCount, 1) / 5. A moveCount of 0 gives
                // 100, 2 gives 60, and 4 or more gives 20.
                val pointsEarned = Rounding.round((100f * max(5 - moveCount, 1)) / 5f)
                val totalScore = 100 + pointsEarned // Flat base bonus + efficiency bonus
                val activity = eventListener.activity
                // activity.points and the score state each grow by the same total.
                activity.points += totalScore
                activity.viewModel.roundScore.value += totalScore
                // Five completed spots ends the round and shows the result with the accumulated
                // score.
                if (completedSpots >= 5)
                {
                    activity.soundManager.play(R.raw.round_end)
                    val finalScore = activity.points
                    val rewardFragment = JokesFragment()
                    val bundle = Bundle()
                    bundle.putInt("score", finalScore)
                    rewardFragment.setArguments(bundle)
                    rewardFragment.show(activity.supportFragmentManager, "ResultFragment")
                }
                else
                {
                    activity.soundManager.play(R.raw.stack_full)
                }
            }
            // moveCount resets only after a same-type spot of four or more. A mixed spot returns
            // earlier and keeps the count.
            gameView.moveCount = 0
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        // The start event marks movingCar, which is a separate parameter from car.
        movingCar.state = CarState.MOVING
        gameView.animating = true
    }
}
