package app.data

import kotlinx.coroutines.delay

/** While cycling is on, moves the selected index on by one of the 7 chips every 400 ms. */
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
