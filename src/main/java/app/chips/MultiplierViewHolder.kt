/*
 * Row holder for multiplier chips; the binding's root becomes the item view.
 */
package app.chips

import androidx.recyclerview.widget.RecyclerView
import app.common.StateFlowCombiner

class MultiplierViewHolder(val binding: StateFlowCombiner) :
    RecyclerView.ViewHolder(binding.root)
