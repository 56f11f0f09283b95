/*
 * A view binding for the chips screen that holds its balance info container, background image and
 * recycler list, all found beforehand and returned as given.
 */
package app.databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ChipsFragmentBinding(
    private val rootView: ConstraintLayout,
    val balanceInfo: ConstraintLayout,
    val background: AppCompatImageView,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
