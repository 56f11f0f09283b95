package app.launch

import com.cyterix.funnyurdujokes.GameActivity
import E1.b

/**
 * Same shape as initCollector, but uses gamesFlow and the gamesLambda handler.
 */
suspend fun GameActivity.gamesCollector() = dataStore.gamesFlow.b(gamesLambda())
