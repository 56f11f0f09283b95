/*
 * Supplies random request codes as a no-argument function.
 */
package activity.result

import kotlin.jvm.internal.Lambda

class RequestCodeProvider(arity: Int) : Lambda<Int>(arity), Function0<Int> {

    override operator fun invoke(): Int {
        // The result spans 65536 through Integer.MAX_VALUE, staying above the 16-bit range without
        // overflowing.
        return kotlin.random.Random.Default.nextInt(Integer.MAX_VALUE - 0xFFFF) + 0x10000
    }

    companion object {
        @JvmField
        val DEFAULT = RequestCodeProvider(0)
    }
}
