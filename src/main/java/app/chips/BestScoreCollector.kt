/*
 * Collects bestFlow in order and passes each value to a ScoreCollector of type 0, which writes it
 * to the result screen's best label.
 */
package app.chips

import kotlinx.coroutines.CoroutineScope

class BestScoreCollector(val fragment: ResultFragment) : suspend (CoroutineScope) -> Unit {
    /** For the Java blocks that launch it. */
    constructor(fragment: ResultFragment, completion: kotlin.coroutines.Continuation<Unit>?) : this(fragment)


    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.bestFlow.collect(
            ScoreCollector(fragment, 0)
        )
    }
}
