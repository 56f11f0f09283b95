package app.launch

import com.cyterix.funnyurdujokes.GameActivity
import E1.b

/**
 * Pairs initFlow with the handler that initLambda builds, and passes both to b.
 */
suspend fun GameActivity.initCollector() = dataStore.initFlow.b(initLambda())
