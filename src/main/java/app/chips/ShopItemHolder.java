package app.chips;

import android.view.View;

import l0.h0_2;

public abstract class ShopItemHolder extends h0_2 {
    public ShopItemHolder(View view) {
        super(view);
    }

    /**
     * Each concrete holder must supply how a ShopItem is bound to its view.
     */
    public abstract void bindItem(ShopItem item);
}
