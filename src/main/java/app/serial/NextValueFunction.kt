package app.serial

import app.chips.ChipPickerFragment

/** Kind 11: the car picker's pick, storing the chip id it is given as the selected chip. */
class NextValueFunction(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        11 -> (target as ChipPickerFragment).viewModel.selectChip(value as Int)
        else -> (target as (Any?) -> Any?).invoke(value)
    }
}
