package app.chips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CountFlowCollector(val viewModel: JokesFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reads sharedViewModel, not getViewModel(), so the count follows that instance.
        viewModel.sharedViewModel.countFlow.collectLatest(
            RewardCountUpdater(viewModel)
        )
    }
}
