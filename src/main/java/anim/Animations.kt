/*
 * Starts endless back-and-forth animations: the button scales to 1.08 and back, and the title
 * moves up 8 dp and back, 800 ms per leg.
 */
package anim

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/** The start button pulses. */
fun View.animateButton() {
    ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.08f).pulse()
    ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.08f).pulse()
}

/** The title floats up and down. */
fun View.animateTitle() {
    // At density 2.0 the title rises 16 px.
    ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, -resources.displayMetrics.density * 8).pulse()
}

private fun ObjectAnimator.pulse() {
    duration = 800
    repeatCount = ValueAnimator.INFINITE
    repeatMode = ValueAnimator.REVERSE
    start()
}
