package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] each time the owner reaches [state], cancelling it when the owner drops below. */
fun LifecycleOwner.launchOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { repeatOnLifecycle(state, block) }

/** The same with one of the app's Java coroutine blocks, handed the coroutine's scope. */
@Suppress("UNCHECKED_CAST")
@JvmName("launchBlockOnLifecycle")
fun LifecycleOwner.launchOnLifecycle(state: Lifecycle.State, block: Function2<*, *, *>): Job =
    launchOnLifecycle(state, block as suspend CoroutineScope.() -> Unit)
