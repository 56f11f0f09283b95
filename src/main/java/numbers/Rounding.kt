package numbers

import kotlin.math.roundToInt

object Rounding {
    /** Rounds half up to the nearest whole number. */
    fun round(value: Float): Int = value.roundToInt()
}
