package activity.result

import P.d_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import b.k_2
import d0.F_2

class ActivityResultLifecycleObserver : LifecycleEventObserver {

    constructor(registry: k_2, key: String, callback: d_2, contract: F_2) {
        this.registry = registry; this.key = key; this.callback = callback; this.contract = contract
    }

    @JvmField
    val callback: d_2

    @JvmField
    val contract: F_2

    @JvmField
    val key: String

    @JvmField
    val registry: k_2

    /**
     * The callback is registered from ON_START until ON_STOP, and the key is released on
     * ON_DESTROY.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            registry.e_2[key] = CallbackContractPair(callback, contract)
            // A result that arrived while stopped is delivered once, then removed so it cannot be
            // delivered again.
            if (registry.f.containsKey(key)) {
                val pendingResult = registry.f[key]
                registry.f.remove(key)
                callback.a(pendingResult)
            }
            // A raw stored result is converted by the contract before delivery.
            val parcelable = p2.c_2.D(key, registry.g) as ActivityResult?
            if (parcelable != null) {
                registry.g.remove(key)
                callback.a(contract.U(parcelable.data, parcelable.resultCode))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            registry.e_2.remove(key)
        } else {
            if (Lifecycle.Event.ON_DESTROY == event) registry.e(key)
        }
    }
}
