package app.base

internal class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, IndexedSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        // Merges consecutive drops into one count; if count + n overflows past Int.MAX_VALUE, this
        // sequence is wrapped instead.
        val newCount = count+n
        return if(newCount < 0){
             DropSequence(this, n)
        }else{
            DropSequence(sequence,newCount)
        }
    }

    override fun iterator(): Iterator<T> = DropIterator(this)

    /**
     * Skips the first count items of the wrapped sequence, lazily on the first hasNext or next.
     */
    private class DropIterator<T>(drop: DropSequence<T>) : Iterator<T> {
        private val iterator = drop.sequence.iterator()
        private var left = drop.count

        private fun drop() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }
    }
}
