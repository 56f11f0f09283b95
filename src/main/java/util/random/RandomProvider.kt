package util.random

/**
 * A kotlin.random.Random that draws every value from the java.util.Random given by getRandom.
 * The int argument is ignored.
 */
@Suppress("UNUSED_PARAMETER")
abstract class RandomProvider(flags: Int) : kotlin.random.Random() {
    abstract fun getRandom(): java.util.Random

    // The top bitCount bits of a random int; no bits for a count of 0.
    override fun nextBits(bitCount: Int): Int =
        getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = getRandom().nextInt()
    override fun nextInt(until: Int): Int = getRandom().nextInt(until)
    override fun nextLong(): Long = getRandom().nextLong()
    override fun nextBoolean(): Boolean = getRandom().nextBoolean()
    override fun nextDouble(): Double = getRandom().nextDouble()
    override fun nextFloat(): Float = getRandom().nextFloat()
    override fun nextBytes(array: ByteArray): ByteArray = array.also { getRandom().nextBytes(it) }
}
