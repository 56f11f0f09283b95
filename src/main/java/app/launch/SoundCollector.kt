package app.launch

import com.cyterix.funnyurdujokes.GameActivity

/**
 * Pairs the stored sound flag with the handler that soundHandler builds, and passes both to collect.
 */
suspend fun GameActivity.soundCollector() = viewModel.storedSound.collect(soundHandler())
