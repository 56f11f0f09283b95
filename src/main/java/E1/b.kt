package E1

import kotlinx.coroutines.flow.Flow

/** Hands each value of the flow to [action], in order. */
suspend fun <T> Flow<T>.b(action: suspend (T) -> Unit) = collect { action(it) }
