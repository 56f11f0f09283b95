/*
 * Yields the items that the source VariantSequence produces after its own function is applied,
 * keeping those for which this sequence's function returns false. A three-state flag looks one
 * item ahead, so repeated hasNext calls consume nothing.
 */
package app.base

class FilterIterator(
    private val sequence: VariantSequence
) : Iterator<Any?> {
    /**
     * The source must itself be a VariantSequence, or this cast fails with ClassCastException when
     * the iterator is created.
     */
    private val iterator = TransformIterator(sequence.source as VariantSequence)
    private var nextItem: Any? = null
    private var state = -1 // -1 for unknown, 0 for done, 1 for continue

    private fun calcNext() {
        while (iterator.hasNext()) {
            val item = iterator.next()
            // keeps only the items the predicate rejects
            if (!(sequence.function(item) as Boolean)) {
                nextItem = item
                state = 1
                return
            }
        }
        state = 0
    }

    override fun hasNext(): Boolean {
        if (state == -1) calcNext()
        return state == 1
    }

    override fun next(): Any? {
        if (state == -1) calcNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextItem
        nextItem = null
        // Resetting to -1 makes the next hasNext or next search again, and clearing nextItem drops
        // the reference to the item just returned.
        state = -1
        return result
    }
}
