package util.random

/** A RandomProvider with its own java.util.Random. The int argument is ignored. */
open class RandomBase(flags: Int) : RandomProvider(flags) {
    private val random = java.util.Random()

    override fun getRandom(): java.util.Random = random
}
