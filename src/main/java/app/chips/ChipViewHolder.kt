/*
 * Holds one chip row, its binding and the chip last bound to it, and gives the row a click
 * listener built from this holder and its adapter. It also maps a chip id and slot index to a
 * drawable id by resource name.
 */
package app.chips

import androidx.recyclerview.widget.RecyclerView
import app.async.ChipItemBinding

class ChipViewHolder(
    adapter: ChipAdapter,
    val binding: ChipItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    @JvmField var chip: SpotChip? = null

    init {
        itemView.setOnClickListener(SpotClickListener(this, adapter))
    }

    fun resolveIconId(
        id: Int,
        index: Int
    ): Int {
        val view = itemView
        val name = StringBuilder().run {
            append("ic_chip_")
            // Numbers below 10 get a leading zero, e.g. id 3 and index 12 give ic_chip_03_12.
            append(if (id < 10) "0$id" else id.toString())
            append("_")
            append(if (index < 10) "0$index" else index.toString())
            toString()
        }
        return try {
            view.context.resources.getIdentifier(
                name,
                "drawable",
                view.context.packageName
            )
        } catch (exception: Exception) {
            -1
        }
    }
}
