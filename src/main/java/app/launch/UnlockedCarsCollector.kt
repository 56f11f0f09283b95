package app.launch

import com.cyterix.funnyurdujokes.GameActivity

/**
 * Same shape as soundCollector, but uses unlockedCars and unlockedCarsHandler.
 */
suspend fun GameActivity.unlockedCarsCollector() = viewModel.unlockedCars.collect(unlockedCarsHandler())
