/*
 * Collects the view model's multiplierFlow into RewardMultiplierUpdater. That updater stores the
 * multiplier on the fragment and refreshes the reward texts. A newer value cancels an unfinished
 * update.
 */
package app.chips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class RewardFlowCollector(val fragment: JokesFragment) : suspend (CoroutineScope) -> Unit {
    /** For the Java blocks that launch it. */
    constructor(fragment: JokesFragment, completion: kotlin.coroutines.Continuation<Unit>?) : this(fragment)


    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.multiplierFlow.collectLatest(
            RewardMultiplierUpdater(fragment)
        )
    }
}
