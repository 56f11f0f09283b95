/*
 * Holds positional values and returns them by type in call order. findValue takes the value at the
 * cursor if its class matches and moves the cursor forward only then. On a mismatch it falls back
 * to the first value of that type anywhere in the list without moving. Equality and hashing use
 * only values, never the cursor.
 */
package app.params

import kotlin.reflect.KClass

open class DefinitionParameters(val values: List<Any> = ArrayList()) {
    var index = 0
    /**
     * For example, with values [1, "a", 2], findValue(Int::class) gives 1 and index becomes 1.
     * Another Int lookup sees "a", falls back to the first Int, 1, and index stays at 1. A String
     * lookup then gives "a" and index becomes 2.
     */
    open fun <T> findValue(clazz: KClass<*>): T? {
        // An empty list returns null before values[index] is read, so no out-of-range access
        // occurs.
        if (values.isEmpty()) return null
        val value: T? = if (clazz.isInstance(values[index])) {
            values[index] as T
        } else {
            null
        }
        // The cursor stops at lastIndex, so values[index] stays in range, and repeated matches at
        // the end keep returning the last element.
        if (value != null && index < values.lastIndex) {
            index++
        }
        return if (value == null) {
            values.firstOrNull { clazz.isInstance(it) } as T?
        } else {
            value
        }
    }

    /**
     * index is not compared, so two instances at different cursor positions are still equal.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefinitionParameters || values != other.values)
            return false
        return true
    }
    final override fun hashCode(): Int = 31 * values.hashCode()

    final override fun toString(): String {
        return "DefinitionParameters${values.toList()}"
    }
}
