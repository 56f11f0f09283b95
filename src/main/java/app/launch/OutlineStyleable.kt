/*
 * Exposes OutlineTextView's styleable attribute array as a field that Java can read.
 */
package app.launch

import com.cyterix.funnyurdujokes.R

object OutlineStyleable {
    /** outlineColor, outlineWidth. */
    @JvmField
    val outlineAttrs: IntArray = R.styleable.OutlineTextView
}
