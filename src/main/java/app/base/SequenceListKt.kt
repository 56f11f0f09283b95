package app.base

import kotlin.collections.F_2
import kotlin.collections.u_2

internal fun <T> Sequence<T>.toList(): List<T> {
    val iterator = this.iterator()
    // Zero or one element returns without allocating an ArrayList.
    if (!iterator.hasNext()) return F_2.d
    val next = iterator.next()
    if (!iterator.hasNext()) return u_2.a(next)
    val result = ArrayList<T>()
    result.add(next)
    while (iterator.hasNext()) {
        result.add(iterator.next())
    }
    return result
}
