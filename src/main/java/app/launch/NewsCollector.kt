/*
 * Collects the view model's news flow into a LoadStateCollector for this activity, suspending
 * while the flow emits.
 */
package app.launch

import app.flow.CoroutineUtils
import com.cyterix.funnyurdujokes.GameActivity

suspend fun GameActivity.newsCollector() {
    CoroutineUtils.collect(
        this@newsCollector.viewModel.newsFlow,
        LoadStateCollector(
            this@newsCollector,
            null
        )
    )
}
