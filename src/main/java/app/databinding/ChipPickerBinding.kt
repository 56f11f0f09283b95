/*
 * A view binding for the car picker dialog that holds its root, background image and recycler
 * list, all found beforehand.
 */
package app.databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ChipPickerBinding(
    private val rootView: ConstraintLayout,
    val background: AppCompatImageView,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
