package app.base

import androidx.lifecycle.ViewModelStoreOwner

/** Hands out the fragment whose store keeps its view model. */
class StoreOwnerProducer(val kind: Int, val owner: BaseBindingFragment<*>) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = owner
}
