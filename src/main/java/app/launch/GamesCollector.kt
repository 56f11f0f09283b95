package app.launch

import com.cyterix.funnyurdujokes.GameActivity

/**
 * Same shape as initCollector, but uses gamesFlow and the gamesLambda handler.
 */
suspend fun GameActivity.gamesCollector() = dataStore.gamesFlow.collect(gamesLambda())
