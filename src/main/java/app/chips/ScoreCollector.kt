package app.chips

import kotlinx.coroutines.flow.FlowCollector

/**
 * Type 0 writes the best label, e.g. 12.7 shows "Best 12"; other types write the bare count.
 */
class ScoreCollector(
    val viewModel: ResultFragment,
    val type: Int,
) : FlowCollector<Number> {

    override suspend fun emit(value: Number) {
        when (type) {
            0 -> viewModel.binding.bestLabel.text =
                "Best ${value.toInt()}"

            else -> viewModel.binding.countLabel.text =
                value.toInt().toString()
        }
    }

}
