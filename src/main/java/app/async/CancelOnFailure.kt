/*
 * Cancels the wrapped call whenever invoked, whatever throwable, or null, is passed.
 */
package app.async

import kotlin.jvm.internal.Lambda

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class CancelOnFailure(val call: ServiceCall, val mode: Int) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?)
    {
        call.cancel()
    }
}
