/*
 * Reshapes each upstream value for a downstream collector, with a mode fixed at construction
 * choosing how. The repository constructor takes its mode from the caller, while the predicate
 * constructor always sets mode 2, and emit then casts source to the type that mode needs.
 */
package app.data

import app.chips.Magnification
import kotlinx.coroutines.flow.FlowCollector

class ChipListMapper : FlowCollector<Any?> {
    private val mode: Int
    private val downstream: FlowCollector<*>
    private val source: Any

    constructor(downstream: FlowCollector<*>, source: ChipRepository, mode: Int) {
        this.mode = mode
        this.downstream = downstream
        this.source = source
    }

    /** Passes each value downstream while the predicate holds, else aborts the collection. */
    constructor(predicate: suspend (Any?) -> Boolean, downstream: FlowCollector<*>) {
        mode = 2
        source = predicate
        this.downstream = downstream
    }

    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (mode) {
            0 -> {
                val ordinal = value as Int
                // Builds all seven entries whatever ordinal arrives. For ordinal 2 only the third
                // entry is flagged selected, and an ordinal outside 0..6 flags none.
                val list = List(7) { Magnification(it, (source as ChipRepository).chipValues[it], it == ordinal) }
                (downstream as FlowCollector<List<Magnification>>).emit(list)
            }
            1 -> {
                // Indexes chipValues with the ordinal exactly as given, with no range check here.
                val ordinal = value as Int
                (downstream as FlowCollector<Any?>).emit((source as ChipRepository).chipValues[ordinal])
            }
            else -> {
                val predicate = source as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (downstream as FlowCollector<Any?>).emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }
        }
    }
}
