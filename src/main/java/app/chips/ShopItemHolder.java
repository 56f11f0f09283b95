/*
 * Base RecyclerView holder for shop rows; each subclass decides how bindItem shows a ShopItem.
 */
package app.chips;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ShopItemHolder extends RecyclerView.ViewHolder {
    public ShopItemHolder(View view) {
        super(view);
    }

    public abstract void bindItem(ShopItem item);
}
