/*
 * Gives each thread its own java.util.Random, which is created the first time that thread calls
 * getRandom.
 */
package util.random

import java.util.Random

class DefaultRandomProvider : RandomProvider(0) {
    @JvmField
    val randomHolder = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
    override fun getRandom(): Random = randomHolder.get()
}
