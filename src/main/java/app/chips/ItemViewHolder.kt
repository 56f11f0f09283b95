/*
 * Binds a ShopItem to the three GameBinding icons, each set from the adapter's carDrawableId using
 * the item's id and a slot index of 0, 1 or 2.
 */
package app.chips

import app.databinding.GameBinding

class ItemViewHolder(
    private val adapter: RewardAdapter,
    private val binding: GameBinding
) : ShopItemHolder(binding.root) {

    override fun bindItem(item: ShopItem) {
        binding.icon1.setImageResource(
            adapter.carDrawableId(binding.root.context, item.id, 0)
        )
        binding.icon2.setImageResource(
            adapter.carDrawableId(binding.root.context, item.id, 1)
        )
        binding.icon3.setImageResource(
            adapter.carDrawableId(binding.root.context, item.id, 2)
        )
    }
}
