package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.util.launchOnLifecycle
import kotlinx.coroutines.CoroutineScope

fun LifecycleOwner.launchRepeating(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
    launchOnLifecycle(state, block)

@JvmName("launchBlockRepeating")
fun LifecycleOwner.launchRepeating(state: Lifecycle.State, block: Function2<*, *, *>) = launchOnLifecycle(state, block)
