package app.chips

import kotlinx.coroutines.flow.collectLatest

/**
 * Each new unlockedCars emission cancels any still-running handling of the previous one.
 */
suspend fun observeUnlockedCars(
    fragment: ChipsFragment,
    adapter: RewardAdapter
) = fragment.viewModel.unlockedCars.collectLatest(
    ShopItemsLoader(
        adapter,
        fragment
    )
)
