package ui

import app.launch.gamesCollector
import app.launch.initCollector
import app.launch.settingsCollector
import app.launch.shopCollector
import com.cyterix.funnyurdujokes.GameActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** While GameActivity is resumed: sound, coin total, unlocked cars and score feed its screens. */
class GameResumedTask(val activity: GameActivity, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { activity.initCollector() }
        scope.launch { activity.gamesCollector() }
        scope.launch { activity.shopCollector() }
        scope.launch { activity.settingsCollector() }
    }
}
