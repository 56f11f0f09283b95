package app.chips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class RewardFlowCollector(val viewModel: JokesFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * collectLatest drops an unfinished update when a newer multiplier arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getViewModel().multiplierFlow.collectLatest(
            RewardMultiplierUpdater(viewModel)
        )
    }
}
