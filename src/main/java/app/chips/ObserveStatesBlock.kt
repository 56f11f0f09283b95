package app.chips

import app.databinding.ChipsFragmentBinding
import kotlinx.coroutines.flow.collectLatest

suspend fun ObserveStatesBlock(fragment: ChipsFragment) = fragment.viewModel.countFlow.collectLatest { count: Int ->
    fragment.totalValue = count
    // Binding must exist while collecting; balance info activates at a total of 1200 or more.
    val binding = fragment.viewBinding!!
    (binding  as ChipsFragmentBinding).balanceInfo.isActivated = fragment.totalValue >= 1200
}
