/*
 * The reward dialog's view binding, built by inflating R.layout.jokes and finding each child view
 * by id, and failing at once if one is missing.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cyterix.funnyurdujokes.R
import com.cyterix.funnyurdujokes.view.OutlineTextView

/** The reward dialog: multiplier chips, the round's coins, the coin total and the two claims. */
class JokesBinding(
    private val rootView: ConstraintLayout,
    val recyclerView: RecyclerView,
    val roundCoinsText: OutlineTextView,
    val coinTotalText: OutlineTextView,
    val rewardLabel: OutlineTextView,
    val rewardValue: OutlineTextView,
    val firstButton: OutlineTextView,
    val secondButton: OutlineTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * attachToParent is passed unchanged to LayoutInflater.inflate.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): JokesBinding {
            val view = inflater.inflate(R.layout.jokes, parent, attachToParent)
            // find turns a missing id into a NullPointerException that names the resource, so a
            // layout change that drops a view fails here rather than later.
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Argument order matters: count_text becomes roundCoinsText, and count_view becomes
            // coinTotalText.
            return JokesBinding(
                view as ConstraintLayout, find(R.id.recycler_view), find(R.id.count_text), find(R.id.count_view),
                find(R.id.reward_label), find(R.id.reward_value), find(R.id.first_button), find(R.id.second_button)
            )
        }
    }
}
