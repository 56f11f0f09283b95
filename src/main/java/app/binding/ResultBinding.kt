package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.cyterix.funnyurdujokes.view.OutlineTextView

/** The result dialog: best score, coin total, play again, coins won and the round's score. */
class ResultBinding(
    private val rootView: ConstraintLayout,
    val bestLabel: OutlineTextView,
    val coinTotalLabel: OutlineTextView,
    val playAgainButton: OutlineTextView,
    val coinsWonView: OutlineTextView,
    val scoreView: OutlineTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
