package app.launch

import com.cyterix.funnyurdujokes.GameActivity

/**
 * Same shape as soundCollector, but uses countFlow and coinsHandler.
 */
suspend fun GameActivity.coinsCollector() = viewModel.countFlow.collect(coinsHandler())
