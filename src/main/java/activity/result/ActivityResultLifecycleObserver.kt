/*
 * Connects a result callback, registered under a key, to a lifecycle. On start, the observer puts
 * the callback and its contract into the registry's key map and delivers any result already
 * waiting for that key. On stop, it removes that map entry. On destroy, it unregisters the key.
 * Waiting results come from two stores: values already parsed, and raw ActivityResults in a Bundle
 * that still need the contract.
 */
package activity.result

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ActivityResultLifecycleObserver : LifecycleEventObserver {

    constructor(registry: ActivityResultRegistry, key: String, callback: ActivityResultCallback<Any?>, contract: ActivityResultContract<Any?, Any?>) {
        this.registry = registry; this.key = key; this.callback = callback; this.contract = contract
    }

    @JvmField
    val callback: ActivityResultCallback<Any?>

    @JvmField
    val contract: ActivityResultContract<Any?, Any?>

    @JvmField
    val key: String

    @JvmField
    val registry: ActivityResultRegistry

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            registry.keyToCallback[key] = CallbackContractPair(callback, contract)
            // Uses containsKey rather than a null check, because a parsed result may itself be
            // null and must still be delivered once.
            if (registry.parsedPendingResults.containsKey(key)) {
                val pendingResult = registry.parsedPendingResults[key]
                registry.parsedPendingResults.remove(key)
                callback.onActivityResult(pendingResult)
            }
            // Raw results are removed before the callback runs, so they are delivered only once
            // and only after parsing through the contract.
            val storedResult = BundleCompat.getParcelable(registry.pendingResults, key, ActivityResult::class.java)
            if (storedResult != null) {
                registry.pendingResults.remove(key)
                callback.onActivityResult(contract.parseResult(storedResult.resultCode, storedResult.data))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            // Without this entry, the callback is no longer reachable through keyToCallback while
            // stopped.
            registry.keyToCallback.remove(key)
        } else {
            if (Lifecycle.Event.ON_DESTROY == event) registry.unregister(key)
        }
    }
}
