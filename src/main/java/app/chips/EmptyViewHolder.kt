/*
 * A ShopItemHolder whose bindItem ignores the item, leaving its view untouched.
 */
package app.chips

import android.view.View

class EmptyViewHolder(itemView: View) : ShopItemHolder(itemView) {

    override fun bindItem(item: ShopItem) = Unit
}
