package app.util

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewFinder {
    /** The view with [id] inside [root], or null. */
    fun findChild(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
