package app.chips

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** collectLatest with one of the app's Java coroutine blocks as the action. */
suspend fun <T> Flow<T>.collectLatest(block: l1.i) = collectLatest { block.call(it) }
