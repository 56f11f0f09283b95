package a

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.util.ViewFinder
import app.util.launchOnLifecycle
import kotlinx.coroutines.CoroutineScope

object a_2 {
    fun E(owner: LifecycleOwner, state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
        owner.launchOnLifecycle(state, block)

    fun t(root: View, id: Int): View? = ViewFinder.findChild(root, id)

    /** Throws the failure that a resumed coroutine result carries. */
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun U(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }
}
