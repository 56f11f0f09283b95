package app.chips

import kotlinx.coroutines.CoroutineScope

class CountScoreCollector(val viewModel: ResultFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends while countFlow emits; each value becomes the count label text.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModel.countFlow.collect(
            ScoreCollector(viewModel, 1)
        )
    }

}
