package app.chips;

import android.view.View;

public final class SpotClickListener implements View.OnClickListener {

    public final ChipViewHolder board;

    public final ChipAdapter onSpotSelected;

    public SpotClickListener(ChipViewHolder chipViewHolder, ChipAdapter chipAdapter) {
        this.board = chipViewHolder;
        this.onSpotSelected = chipAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The chip is read from the holder at click time, so the most recently bound chip decides.
        ChipViewHolder chipViewHolder = this.board;
        SpotChip chip = chipViewHolder.chip;
        // A holder with no bound chip ignores clicks.
        if (chip == null) {
            return;
        }
        // Only chips of level 4 or higher that are not yet selected can be picked.
        if (chip.level < 4 || chip.isSelected) {
            return;
        }
        // Only the chip id is passed on, boxed as an Integer.
        this.onSpotSelected.onSelectChip.invoke(Integer.valueOf(chip.id));
    }
}
