package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.cyterix.funnyurdujokes.view.OutlineTextView

/** The result dialog: best score, coin total, play again, coins won and the round's score. */
class ResultBinding(
    private val rootView: ConstraintLayout,
    val bestLabel: OutlineTextView,
    val countLabel: OutlineTextView,
    val playAgainButton: OutlineTextView,
    val currentScoreView: OutlineTextView,
    val bestScoreView: OutlineTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
