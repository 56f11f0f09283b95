package app.layout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.cyterix.funnyurdujokes.view.OutlineTextView

/** The home screen: start button, title, sound toggle, shop and car picker buttons, coin total. */
class HomeLayoutBinding(
    private val rootView: ConstraintLayout,
    val clStage: ConstraintLayout,
    val ivTitle: AppCompatImageView,
    val ivSound: AppCompatImageView,
    val ivGuide: AppCompatImageView,
    val ivRank: AppCompatImageView,
    val tvCoins: OutlineTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    val toggle get() = ivSound
}
