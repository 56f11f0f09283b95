package core

import app.launch.agreementCollector
import app.launch.uidCollector
import com.cyterix.funnyurdujokes.GameActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** While GameActivity is resumed: syncs the player by the stored uid and opens a stored agreement. */
class GameSetupTask(val activity: GameActivity, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { activity.uidCollector() }
        scope.launch { activity.agreementCollector() }
    }
}
