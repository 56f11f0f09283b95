/*
 * Lazily maps each item of the source sequence through the owning sequence's function, one item
 * per next call.
 */
package app.base

class TransformIterator(
    private val sequence: VariantSequence
) : Iterator<Any?> {
    private val iterator: Iterator<Any?> = (sequence.source as Sequence<Any?>).iterator()
    override fun hasNext() = iterator.hasNext()
    override fun next() = sequence.function.invoke(iterator.next())
}
