/*
 * Shows SpotChip items as RecyclerView rows with four image slots, and builds each row's binding
 * by hand from the inflated layout. List updates are diffed by the shared ChipDiffCallback, whose
 * kind 2 compares SpotChip ids and contents. On bind, the view holder looks up each slot's
 * drawable by name. A chip with level 0 or less, or a name with no matching resource, leaves that
 * slot empty.
 */
package app.chips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.async.ChipItemBinding
import app.serial.NextValueFunction
import com.cyterix.funnyurdujokes.R

/**
 * The Any-typed callback is cast to match SpotChip items; its kind 2 branch is the one that casts
 * to SpotChip.
 */
class ChipAdapter(
    @JvmField val onSelectChip: NextValueFunction
) : ListAdapter<SpotChip, ChipViewHolder>(
    diffCallback as DiffUtil.ItemCallback<SpotChip>
) {
    override fun onBindViewHolder(
        holder: ChipViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // Stores the bound item on the holder, so anything reading holder.chip later sees this
        // row's current chip.
        holder.chip = item
        val binding = holder.binding
        val chipId = item.id
        val level = item.level
        // Set on every bind, because a recycled row would otherwise keep the activation of the
        // chip it showed before.
        binding.root.isActivated = item.isSelected
        // resolveIconId returns 0 when no drawable has that name and -1 on an exception, so only a
        // positive id is loaded; e.g. chip 7, slot 1 looks up ic_chip_07_01.
        val resolvedId = if (level > 0) holder.resolveIconId(chipId, 1) else -1
        val drawable = if (resolvedId > 0) holder.itemView.context.getDrawable(
            resolvedId
        ) else null
        (binding.dice1 as AppCompatImageView).setImageDrawable(drawable)
        val resolvedId2 = if (level > 0) holder.resolveIconId(chipId, 2) else -1
        val drawable2 = if (resolvedId2 > 0) holder.itemView.context.getDrawable(
            resolvedId2
        ) else null
        (binding.dice2 as AppCompatImageView).setImageDrawable(drawable2)
        val resolvedId3 = if (level > 0) holder.resolveIconId(chipId, 3) else -1
        val drawable3 = if (resolvedId3 > 0) holder.itemView.context.getDrawable(
            resolvedId3
        ) else null
        (binding.dice3 as AppCompatImageView).setImageDrawable(drawable3)
        val resolvedId4 =  if (level > 0) holder.resolveIconId(chipId, 4) else -1
        val drawable4 = if (resolvedId4 > 0) holder.itemView.context.getDrawable(
            resolvedId4
        ) else null
        (binding.dice4 as AppCompatImageView).setImageDrawable(drawable4)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ChipViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.chip_item,
            viewGroup,
            false,
        )
        // id of the first required view that is found missing
        var missingId = R.id.dice_1
        // Each lookup runs only if the previous view was found, and missingId is advanced first,
        // so the exception names the first absent view.
        val dice1 = ViewBindings.findChildViewById(view, R.id.dice_1) as AppCompatImageView?
        if (dice1 != null) {
            missingId = R.id.dice_2
            val dice2 = ViewBindings.findChildViewById(view, R.id.dice_2) as AppCompatImageView?
            if (dice2 != null) {
                missingId = R.id.dice_3
                val dice3 = ViewBindings.findChildViewById(view, R.id.dice_3) as AppCompatImageView?
                if (dice3 != null) {
                    missingId = R.id.dice_4
                    val dice4 = ViewBindings.findChildViewById(view, R.id.dice_4) as AppCompatImageView?
                    if (dice4 != null) {
                        // The root must be a ConstraintLayout; any other root type throws
                        // ClassCastException here.
                        val layout = view as ConstraintLayout
                        val binding = ChipItemBinding(0)
                        binding.root = layout
                        binding.dice1 = dice1
                        binding.dice2 = dice2
                        binding.dice3 = dice3
                        binding.dice4 = dice4
                        return ChipViewHolder(
                            adapter = this,
                            binding
                        )
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    companion object {
        /**
         * One callback instance is shared by every ChipAdapter; kind 2 selects the SpotChip
         * comparisons.
         */
        val diffCallback: ChipDiffCallback = ChipDiffCallback(2)
    }
}
