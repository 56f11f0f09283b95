package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.util.launchOnLifecycle
import kotlinx.coroutines.CoroutineScope

fun LifecycleOwner.launchRepeating(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
    launchOnLifecycle(state, block)

fun LifecycleOwner.launchRepeating(state: Lifecycle.State, block: l1.i) = launchOnLifecycle(state, block)
