package j1

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** A continuation handed to the app's Java coroutine blocks; [of] adapts any other one. */
interface a_2 : Continuation<Any?> {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun of(continuation: Any?): a_2 = continuation as? a_2 ?: Adapter(continuation as Continuation<Any?>)
    }

    private class Adapter(val delegate: Continuation<Any?>) : a_2 {
        override val context: CoroutineContext get() = delegate.context
        override fun resumeWith(result: Result<Any?>) = delegate.resumeWith(result)
    }
}
