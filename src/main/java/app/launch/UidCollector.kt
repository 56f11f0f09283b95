package app.launch

import com.cyterix.funnyurdujokes.GameActivity
import E1.b

/**
 * Each uid handed to the lambda chooses between default loading and uid-based loading.
 */
suspend fun GameActivity.uidCollector() = dataStore.uidFlow.b { uidLoader(it) }
