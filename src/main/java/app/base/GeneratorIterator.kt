package app.base

import activity.result.RequestCodeProvider
import app.serial.NextValueFunction

class GeneratorIterator(
    private val sequence: VariantSequence
) : Iterator<Any?> {
    private var nextValue: Any? = null
    private var state = -2 // -2 before the first value, -1 when the next value is due, 0 when done, 1 when a value is ready

    private fun calcNext() {
        // The first value comes from source, each later one from function applied to the previous
        // value.
        nextValue = if (state == -2) (sequence.source as RequestCodeProvider).invoke() else (sequence.function as NextValueFunction).invoke(nextValue!!)
        // A null value ends the sequence, so nextValue is never null when the next call is due.
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) calcNext()
        return state == 1
    }

    override fun next(): Any? {
        if (state < 0) calcNext()
        if (state == 0) throw NoSuchElementException()
        val nv = nextValue
        // nextValue is kept as the input for computing the following value.
        state = -1 // the following value is computed on demand
        return nv
    }
}
