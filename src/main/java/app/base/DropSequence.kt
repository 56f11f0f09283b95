package app.base

import kotlin.collections.J_2

internal class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, IndexedSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun a(i: Int): Sequence<T> {
        // Merges consecutive drops into one count; if count + i overflows past Int.MAX_VALUE, this
        // sequence is wrapped instead.
        val count = count+i
        return if(count < 0){
             DropSequence(this, i)
        }else{
            DropSequence(sequence,count)
        }
    }

    override fun iterator(): Iterator<T> = J_2(this)
}
