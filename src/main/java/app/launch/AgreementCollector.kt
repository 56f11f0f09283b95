/*
 * Hands every agreement the view model's flow emits to agreementLauncher.
 */
package app.launch

import com.cyterix.funnyurdujokes.GameActivity

suspend fun GameActivity.agreementCollector() {
    viewModel.agreementFlow.collect { agreementLauncher(it) }
}
