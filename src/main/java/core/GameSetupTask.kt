package core

import app.launch.uidCollector
import com.cyterix.funnyurdujokes.GameActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** While GameActivity is resumed: syncs the player by the stored uid. */
class GameSetupTask(val activity: GameActivity, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.uidCollector()
}
