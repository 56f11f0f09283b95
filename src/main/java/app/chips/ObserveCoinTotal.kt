/*
 * Copies each coin count into the fragment and marks the balance area activated at 1200 coins or
 * more.
 */
package app.chips

import kotlinx.coroutines.flow.collectLatest

suspend fun observeCoinTotal(fragment: ChipsFragment) = fragment.viewModel.countFlow.collectLatest { coins: Int ->
    fragment.coinTotal = coins
    val binding = fragment.viewBinding!!
    binding.balanceInfo.isActivated = fragment.coinTotal >= 1200
}
