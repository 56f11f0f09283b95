package ui

import app.launch.agreementCollector
import app.launch.newsCollector
import com.cyterix.funnyurdujokes.GameActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * While GameActivity is created: a stored agreement opens its screen (once, and again when a sync
 * stores another), and the agreement's news shows.
 */
class GameCreatedTask(val activity: GameActivity, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { activity.agreementCollector() }
        scope.launch { activity.newsCollector() }
    }
}
