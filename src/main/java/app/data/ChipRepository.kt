/*
 * A view model that keeps the reward dialog's chip state in state flows. Two cold flows re-map
 * each selectedIndex change through ChipListMapper, mode 0 into chip items and mode 1 into an Int.
 */
package app.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chips.Magnification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** The reward dialog's seven multiplier chips, the selected one, and whether the selection cycles. */
class ChipRepository : ViewModel() {

    val chipValues = listOf(1, 2, 3, 4, 3, 2, 1)

    val selectedIndex = MutableStateFlow(0)

    val cyclingEnabled = MutableStateFlow(false)

    val multiplierChips: Flow<List<Magnification>> = flow { selectedIndex.collect(ChipListMapper(this, this@ChipRepository, 0)) }

    val multiplierFlow: Flow<Int> = flow { selectedIndex.collect(ChipListMapper(this, this@ChipRepository, 1)) }

    init {
        // ChipCycler runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch { ChipCycler(this@ChipRepository)() }
    }
}
