/*
 * Tells DiffUtil whether two items are the same entry and whether their contents changed. kind
 * selects the item type: 1 for ShopItem, 0 for Magnification, any other value for SpotChip.
 */
package app.chips

import androidx.recyclerview.widget.DiffUtil

class ChipDiffCallback(
    private val kind: Int
) : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        1 -> { val old = oldItem as ShopItem; val new = newItem as ShopItem; old == new }
        0 -> { val old = oldItem as Magnification; val new = newItem as Magnification; old == new }
        else -> { val old = oldItem as SpotChip; val new = newItem as SpotChip; old == new }
    }

    /**
     * Identity is the id alone, so a changed item with the same id is updated in place rather than
     * removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        1 -> { val old = oldItem as ShopItem; val new = newItem as ShopItem; old.id == new.id }
        0 -> { val old = oldItem as Magnification; val new = newItem as Magnification; old.id == new.id }
        else -> { val old = oldItem as SpotChip; val new = newItem as SpotChip; old.id == new.id }
    }
}
