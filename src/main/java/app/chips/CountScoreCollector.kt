package app.chips

import kotlinx.coroutines.CoroutineScope

class CountScoreCollector(val viewModel: ResultFragment) : suspend (CoroutineScope) -> Unit {
    /** For the Java blocks that launch it. */
    constructor(viewModel: ResultFragment, completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel)


    /**
     * Suspends while countFlow emits; each value becomes the count label text.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModel.countFlow.collect(
            ScoreCollector(viewModel, 1)
        )
    }

}
