package app.chips

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** collectLatest with one of the app's Java coroutine blocks as the action. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Flow<T>.collectLatest(block: Function2<*, *, *>) = collectLatest(block as suspend (T) -> Unit)
