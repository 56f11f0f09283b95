/*
 * Text view that draws its text with an outline. Colour and width come from styled attributes when
 * given, otherwise black and 2.0. Each draw paints the text filled, then paints it again as a
 * stroke of outlineWidth in outlineColor, and finally restores the original colour.
 */
package com.cyterix.funnyurdujokes.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.launch.OutlineStyleable
import com.cyterix.funnyurdujokes.R

class OutlineTextView : AppCompatTextView {

    @JvmField
    var outlineColor = Color.BLACK
    @JvmField
    var outlineWidth = 2.0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // When attrs is null, the field defaults above stay in effect.
        attrs?.let {
            val styleable = context.obtainStyledAttributes(attrs, OutlineStyleable.outlineAttrs)

            // Index 0: outline color, index 1: outline width
            outlineColor = styleable.getColor(R.styleable.OutlineTextView_outlineColor, Color.BLACK)
            outlineWidth = styleable.getDimension(R.styleable.OutlineTextView_outlineWidth, 2.0f)

            styleable.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // A width of zero or less skips the outline and draws the text once.
        if (outlineWidth > 0) {
            paint.apply {
                style = Paint.Style.FILL
                super.onDraw(canvas)
                // The normal colour is captured here, so the temporary outline colour can be
                // undone afterward.
                val color = currentTextColor

                style = Paint.Style.STROKE
                strokeWidth = outlineWidth
                setTextColor(outlineColor)
                // The stroke pass is drawn over the filled text, so the outline sits on top of the
                // glyph edges.
                super.onDraw(canvas)

                // Without this restore, the text would keep outlineColor for the next fill pass.
                setTextColor(color)
            }
        } else {
            super.onDraw(canvas)
        }
    }
}
