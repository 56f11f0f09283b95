/*
 * A suspend block that starts four GameActivity collectors side by side and returns as soon as
 * they are launched.
 */
package ui

import app.launch.coinsCollector
import app.launch.soundCollector
import app.launch.roundScoreCollector
import app.launch.unlockedCarsCollector
import com.cyterix.funnyurdujokes.GameActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** While GameActivity is resumed: sound, coin total, unlocked cars and score feed its screens. */
class GameResumedTask(val activity: GameActivity, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each collector runs in its own child of scope, so one that keeps suspending cannot hold
        // back the rest, and cancelling scope stops all four.
        scope.launch { activity.soundCollector() }
        scope.launch { activity.coinsCollector() }
        scope.launch { activity.unlockedCarsCollector() }
        scope.launch { activity.roundScoreCollector() }
    }
}
