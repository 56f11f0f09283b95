package app.launch

import com.cyterix.funnyurdujokes.GameActivity
import E1.b

/**
 * Same shape as initCollector, but uses shopFlow and the shopLambda handler.
 */
suspend fun GameActivity.shopCollector() = dataStore.shopFlow.b(shopLambda())
