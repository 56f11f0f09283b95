/*
 * One sequence class whose iteration depends on kind. Kind 0 filters another VariantSequence, kind
 * 1 generates values from an initial provider and a next-value function, and any other kind maps a
 * source sequence through a function.
 */
package app.base

import activity.result.RequestCodeProvider
import app.serial.NextValueFunction

class VariantSequence private constructor(
    val kind: Int,
    val source: Any,
    val function: (Any?) -> Any?
) : Sequence<Any?> {

    constructor(sequence: VariantSequence, predicate: (Any?) -> Any?)
            : this(0, sequence, predicate)

    constructor(sequence: Sequence<Any?>, transformer: (Any?) -> Any?)
            : this(2, sequence, transformer)

    constructor(getInitialValue: RequestCodeProvider, getNextValue: NextValueFunction)
            : this(1, getInitialValue, getNextValue)

    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> FilterIterator(this)
        1 -> GeneratorIterator(this)
        else -> TransformIterator(this)
    }
}
