package app.async

import android.view.View

/** A car picker row: its root and four chip icons, filled in by ChipAdapter. */
class ChipItemBinding(val kind: Int) {
    lateinit var root: View
    lateinit var dice1: View
    lateinit var dice2: View
    lateinit var dice3: View
    lateinit var dice4: View
}
