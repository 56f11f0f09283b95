package app.chips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class RewardFlowCollector(val viewModel: JokesFragment) : suspend (CoroutineScope) -> Unit {
    /** For the Java blocks that launch it. */
    constructor(viewModel: JokesFragment, completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel)


    /**
     * collectLatest drops an unfinished update when a newer multiplier arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModel.multiplierFlow.collectLatest(
            RewardMultiplierUpdater(viewModel)
        )
    }
}
