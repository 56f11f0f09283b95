package math

object MathUtils {
    /** Linear interpolation: fraction 0 gives [start], 1 gives [end]. */
    fun lerp(start: Float, end: Float, fraction: Float): Float = start + (end - start) * fraction
}
