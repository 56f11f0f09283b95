package app.launch

import com.cyterix.funnyurdujokes.GameActivity

/**
 * Same shape as initCollector, but uses shopFlow and the shopLambda handler.
 */
suspend fun GameActivity.shopCollector() = dataStore.shopFlow.collect(shopLambda())
