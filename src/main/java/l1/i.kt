package l1

import j1.a_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Base of the app's Java coroutine blocks, suspend functions of one value written as
 * Function2(value, continuation): each call makes a fresh block with [b] (holding the value) and
 * runs its body, [h], which never suspends. [call] runs one from Kotlin.
 */
abstract class i(val arity: Int, private val completion: a_2?) : a_2 {

    abstract fun b(continuation: a_2, value: Any?): a_2

    abstract fun h(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        completion?.resumeWith(result)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun call(value: Any?) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            (this as Function2<Any?, Any?, Any?>).invoke(value, continuation)
        }
    }
}
