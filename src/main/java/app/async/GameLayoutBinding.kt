package app.async

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The guide overlay; a tap on [clGuide] closes it. */
class GameLayoutBinding(val kind: Int, private val rootView: ConstraintLayout, val clGuide: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
