/*
 * Copies a sequence into a list: emptyList for no items, listOf for one, an ArrayList otherwise.
 */
package app.base

internal fun <T> Sequence<T>.toList(): List<T> {
    val iterator = this.iterator()
    if (!iterator.hasNext()) return emptyList()
    val next = iterator.next()
    if (!iterator.hasNext()) return listOf(next)
    val result = ArrayList<T>()
    result.add(next)
    while (iterator.hasNext()) {
        result.add(iterator.next())
    }
    return result
}
