/*
 * Feeds RecyclerViews from a ListAdapter whose type argument picks the row family. Type 0 inflates
 * item_multiplier and binds Magnification chips; other types inflate item_shop or item_shop_locked
 * and leave binding to a ShopItemHolder. getItemViewType picks the shop layout from an item's lock
 * state, and onCreateViewHolder inflates and checks that layout. onBindViewHolder casts the holder
 * and item according to type, so the submitted list must match the adapter's type. carDrawableId
 * builds a drawable name from car and image indices and looks it up by name.
 */
package app.chips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.StateFlowCombiner
import app.databinding.GameBinding
import app.placeholder.EmptyBinding
import com.cyterix.funnyurdujokes.R
import com.cyterix.funnyurdujokes.view.OutlineTextView

/**
 * One adapter serves two lists: type 0 shows Magnification items, any other type shows ShopItem
 * items, and every branch below keys on it.
 */
class RewardAdapter(
    diffUtil: DiffUtil.ItemCallback<Any>,
    val type: Int,
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        /**
         * Held in the companion, so every adapter instance shares the same two callback objects.
         */
        val MULTIPLIER_DIFF = ChipDiffCallback(0)

        val CHIP_DIFF = ChipDiffCallback(1)

        fun carDrawableId(
            holder: RewardAdapter,
            context: Context,
            carId: Int,
            carImagePosition: Int
        ): Int {

            // Cars below 3 step by 4 images and add the position. From car 3 on, the car offset
            // and position are summed and stepped by 3. Example: car 1, position 2 gives 1+4+2=7;
            // car 3, position 1 gives 1+(0+1)*3=4.
            val imageNumber = if (carId < 3) {
                1 + carId * 4 + carImagePosition
            } else {
                1 + (carId - 3 + carImagePosition) * 3
            }

            val imageName = "ic_car${imageNumber}a"
            // getIdentifier looks the drawable up by name at run time and returns 0 when no
            // drawable has that name.
            return context.resources.getIdentifier(
                imageName, "drawable", context.packageName
            )
        }

    }

    fun carDrawableId(context: Context, carId: Int, carImagePosition: Int) =
        carDrawableId(this, context, carId, carImagePosition)

    /**
     * Only type 1 adapters split rows by lock state: a locked ShopItem gets 1 and an unlocked one
     * 0. Any other type gets the default 0. Type 0 then ignores viewType, and other shop types
     * give every row the unlocked layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (type) {
            1 -> {
                val item = getItem(position) as ShopItem
                if (!item.isUnlocked) 1 else 0
            }

            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                // For type 0 the viewType is ignored, and every row is a multiplier chip needing
                // its point image and label.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_multiplier, parent, false)
                // Id of the first required child that is missing
                var missingId = 2131296516
                val ivPoint = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296516)
                if (ivPoint != null) {
                    missingId = 2131296785
                    val tvMultiplier = ViewBindings.findChildViewById<OutlineTextView>(view, 2131296785)
                    if (tvMultiplier != null) {
                        val binding = StateFlowCombiner(view as ConstraintLayout, ivPoint, tvMultiplier, 15)
                        return MultiplierViewHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                // viewType 0 comes from an unlocked item, or from the default in shop adapters not
                // of type 1; it gets the full shop row.
                if (viewType == 0) {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_shop, parent, false)
                    // Id of the first required child that is missing
                    var missingId = 2131296467
                    // The four guidelines are only checked for presence, while the three images go
                    // into GameBinding. missingId advances before each lookup, so the exception
                    // names the first absent child.
                    if (ViewBindings.findChildViewById<Guideline>(view, 2131296467) != null) {
                        missingId = 2131296468
                        if (ViewBindings.findChildViewById<Guideline>(view, 2131296468) != null) {
                            missingId = 2131296477
                            if (ViewBindings.findChildViewById<Guideline>(view, 2131296477) != null) {
                                missingId = 2131296478
                                if (ViewBindings.findChildViewById<Guideline>(view, 2131296478) != null) {
                                    missingId = 2131296502
                                    val firstImage =
                                        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296502)
                                    if (firstImage != null) {
                                        missingId = 2131296503
                                        val secondImage =
                                            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296503)
                                        if (secondImage != null) {
                                            missingId = 2131296504
                                            val thirdImage =
                                                ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296504)
                                            if (thirdImage != null) {
                                                val binding = GameBinding(
                                                    view as ConstraintLayout,
                                                    firstImage,
                                                    secondImage,
                                                    thirdImage,
                                                    7
                                                )
                                                return ItemViewHolder(this, binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }

                // Any nonzero viewType, which only a locked item in a type 1 adapter produces,
                // gets the locked layout, which needs no child lookups.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_shop_locked, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The root must be a ConstraintLayout for this cast to pass; the binding is used
                // only to reach that root.
                val binding = EmptyBinding(view as ConstraintLayout)
                EmptyViewHolder(binding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (type) {
            0 -> {
                // Type 0 rows always get a MultiplierViewHolder from onCreateViewHolder. That
                // cast, and the Magnification cast below, hold only while Magnification items
                // alone are submitted.
                val holder = holder as MultiplierViewHolder
                val item: Magnification = getItem(position) as Magnification
                val binding = holder.binding

                // Example: magnification 3 shows "x3" on R.color.x3. A value of 1, or any value
                // outside 2 to 4, falls back to R.color.x1.
                binding.tvMultiplier.text = "x" + item.magnification

                // Set background color based on multiplier value
                val backgroundColor = when (item.magnification) {
                    2 -> R.color.x2
                    3 -> R.color.x3
                    4 -> R.color.x4
                    else -> R.color.x1
                }

                // getColor turns the resource id into a colour int, which setBackgroundColor
                // expects instead of the id.
                binding.tvMultiplier.setBackgroundColor(
                    holder.itemView.context.getColor(
                        backgroundColor
                    )
                )
                // Selection drives both the label's activated state and the point image. GONE
                // removes the image from layout rather than just hiding it.
                binding.tvMultiplier.isActivated = item.isSelected
                binding.ivPoint.visibility =
                    if (item.isSelected) View.VISIBLE else View.GONE
            }

            else -> {
                // Both ItemViewHolder and EmptyViewHolder reach this cast, so both must be
                // ShopItemHolder; the holder does all binding for the item.
                val holder = holder as ShopItemHolder
                val item: ShopItem = getItem(position) as ShopItem
                holder.bindItem(item)
            }
        }
    }
}
