package app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Reads the stored coin total. */
class CurrentValueQuery(private val viewModel: SettingsViewModel) : suspend (CoroutineScope) -> Int {
    /** For the Java blocks that launch it. */
    constructor(viewModel: SettingsViewModel, completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope): Int = viewModel.countFlow.first() as Int
}
