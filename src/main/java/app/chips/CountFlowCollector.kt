package app.chips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CountFlowCollector(val viewModel: JokesFragment) : suspend (CoroutineScope) -> Unit {
    /** For the Java blocks that launch it. */
    constructor(viewModel: JokesFragment, completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel)


    override suspend fun invoke(scope: CoroutineScope) {
        // Reads sharedViewModel, not getViewModel(), so the count follows that instance.
        viewModel.sharedViewModel.countFlow.collectLatest(
            RewardCountUpdater(viewModel)
        )
    }
}
