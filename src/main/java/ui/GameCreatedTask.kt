package ui

import app.launch.loadGame
import com.cyterix.funnyurdujokes.GameActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** While GameActivity is created: the stored agreement's news. */
class GameCreatedTask(val activity: GameActivity, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadGame()
}
