/*
 * Mirrors the shared view model's countFlow into the jokes screen's coin total text through
 * RewardCountUpdater. collectLatest drops an update still running when a newer count arrives.
 */
package app.chips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CountFlowCollector(val fragment: JokesFragment) : suspend (CoroutineScope) -> Unit {
    /** For the Java blocks that launch it. */
    constructor(fragment: JokesFragment, completion: kotlin.coroutines.Continuation<Unit>?) : this(fragment)


    override suspend fun invoke(scope: CoroutineScope) {
        fragment.sharedViewModel.countFlow.collectLatest(
            RewardCountUpdater(fragment)
        )
    }
}
