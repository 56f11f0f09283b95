/*
 * Collects the result screen's countFlow and hands each value to a ScoreCollector of type 1, which
 * writes it to the coin total label.
 */
package app.chips

import kotlinx.coroutines.CoroutineScope

class CountScoreCollector(val fragment: ResultFragment) : suspend (CoroutineScope) -> Unit {
    /** For the Java blocks that launch it. */
    constructor(fragment: ResultFragment, completion: kotlin.coroutines.Continuation<Unit>?) : this(fragment)


    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.countFlow.collect(
            ScoreCollector(fragment, 1)
        )
    }

}
