/*
 * Handles a click on a chip row by reading the chip bound to the holder and passing its id to the
 * adapter's onSelectChip callback.
 */
package app.chips;

import android.view.View;

public final class SpotClickListener implements View.OnClickListener {

    public final ChipViewHolder holder;

    public final ChipAdapter adapter;

    public SpotClickListener(ChipViewHolder chipViewHolder, ChipAdapter chipAdapter) {
        this.holder = chipViewHolder;
        this.adapter = chipAdapter;
    }

    @Override
    public final void onClick(View view) {
        ChipViewHolder chipViewHolder = this.holder;
        // The chip is read at click time, so a holder rebound to another chip reports the new one.
        SpotChip chip = chipViewHolder.chip;
        // A holder with no chip bound ignores the click.
        if (chip == null) {
            return;
        }
        // Only chips of level 4 or higher that are not yet selected can be picked.
        if (chip.level < 4 || chip.isSelected) {
            return;
        }
        this.adapter.onSelectChip.invoke(Integer.valueOf(chip.id));
    }
}
