package app.chips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AdapterItemsCollector(
    val viewModel: JokesFragment,
    val adapter: RewardAdapter
) : suspend (CoroutineScope) -> Unit {

    /**
     * collectLatest cancels an unfinished submit when a newer chip list arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getViewModel().chipSelector.collectLatest(
            ItemListSubmitter(adapter)
        )
    }
}
