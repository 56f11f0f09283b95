/*
 * Writes flow values to the result screen: type 0 sets the best label, for example 42 as "Best
 * 42", and any other type sets the coin total.
 */
package app.chips

import kotlinx.coroutines.flow.FlowCollector

class ScoreCollector(
    val fragment: ResultFragment,
    val type: Int,
) : FlowCollector<Number> {

    /**
     * toInt drops any fraction, so a value of 12.7 shows as 12.
     */
    override suspend fun emit(value: Number) {
        when (type) {
            0 -> fragment.binding.bestLabel.text =
                "Best ${value.toInt()}"

            else -> fragment.binding.coinTotalLabel.text =
                value.toInt().toString()
        }
    }

}
