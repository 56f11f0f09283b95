/*
 * Passes each uid from the view model's flow to uidLoader.
 */
package app.launch

import com.cyterix.funnyurdujokes.GameActivity

suspend fun GameActivity.uidCollector() = viewModel.uidFlow.collect { uidLoader(it) }
