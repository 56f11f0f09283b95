package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.cyterix.funnyurdujokes.view.OutlineTextView
import com.google.android.material.textview.MaterialTextView

/**
 * A layout with three bound views. [kind] tells which: 7 a shop row (three car images), 8 the
 * gaming bar (restart and pause icons, score), 9 the pause menu (resume, how to play, home).
 */
class GameBinding(
    private val rootView: ConstraintLayout,
    val first: View,
    val second: View,
    val third: View,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    val icon1 get() = first as AppCompatImageView
    val icon2 get() = second as AppCompatImageView
    val icon3 get() = third as AppCompatImageView

    val ivPause get() = first as AppCompatImageView
    val ivHint get() = second as AppCompatImageView
    val tvScore get() = third as MaterialTextView

    val tvResume get() = first as OutlineTextView
    val tvRestart get() = second as OutlineTextView
    val tvHome get() = third as OutlineTextView
}
