package app.launch

import com.cyterix.funnyurdujokes.GameActivity

/**
 * Pairs initFlow with the handler that initLambda builds, and passes both to collect.
 */
suspend fun GameActivity.initCollector() = dataStore.initFlow.collect(initLambda())
