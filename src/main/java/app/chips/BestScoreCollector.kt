package app.chips

import kotlinx.coroutines.CoroutineScope

class BestScoreCollector(val viewModel: ResultFragment) : suspend (CoroutineScope) -> Unit {
    /** For the Java blocks that launch it. */
    constructor(viewModel: ResultFragment, completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel)


    /**
     * Suspends while bestFlow emits; each value goes to the best label.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModel.bestFlow.collect(
            ScoreCollector(viewModel, 0)
        )
    }
}
