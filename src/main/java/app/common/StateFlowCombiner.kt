/*
 * Holds the already-found views of one chip row, so callers reach the point icon and multiplier
 * label without lookups; the root is returned as given.
 */
package app.common

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.cyterix.funnyurdujokes.view.OutlineTextView

/** A multiplier chip row of the reward dialog. */
class StateFlowCombiner(
    private val rootView: ConstraintLayout,
    val ivPoint: AppCompatImageView,
    val tvMultiplier: OutlineTextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
