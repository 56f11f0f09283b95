package app.chips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AdapterItemsCollector(
    val viewModel: JokesFragment,
    val adapter: RewardAdapter
) : suspend (CoroutineScope) -> Unit {
    /** For the Java blocks that launch it. */
    constructor(viewModel: JokesFragment, adapter: RewardAdapter, completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel, adapter)


    /**
     * collectLatest cancels an unfinished submit when a newer chip list arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModel.multiplierChips.collectLatest(
            ItemListSubmitter(adapter)
        )
    }
}
