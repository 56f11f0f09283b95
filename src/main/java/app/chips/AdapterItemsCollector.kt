/*
 * Collects the view model's multiplierChips flow and hands each list to an ItemListSubmitter for
 * the adapter. collectLatest cancels an unfinished submit when a newer list arrives.
 */
package app.chips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AdapterItemsCollector(
    val fragment: JokesFragment,
    val adapter: RewardAdapter
) : suspend (CoroutineScope) -> Unit {
    /** For the Java blocks that launch it. */
    constructor(fragment: JokesFragment, adapter: RewardAdapter, completion: kotlin.coroutines.Continuation<Unit>?) : this(fragment, adapter)


    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.multiplierChips.collectLatest(
            ItemListSubmitter(adapter)
        )
    }
}
