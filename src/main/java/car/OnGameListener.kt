package car

import android.app.Activity

/** What GameView and its animation listeners report to: the activity that hosts the game. */
interface OnGameListener {
    val activity: Activity
}
