package app.data

import kotlinx.coroutines.delay

/** 启用循环时，周期性地把选中索引在 7 个芯片间向前推进一位 */
class ChipCycler(private val viewModel: ChipRepository) {

    suspend operator fun invoke() {
        // Runs until its coroutine is cancelled. The index wraps, e.g. 6 goes to 0.
        while (true) {
            if (viewModel.cyclingEnabled.value) {
                val selector = viewModel.selectedIndex
                selector.value = (selector.value + 1) % 7
            }
            // Also waits while cycling is off.
            delay(400)
        }
    }
}
