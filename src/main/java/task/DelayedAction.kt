package task

import android.app.Activity
import android.content.Intent
import com.cyterix.funnyurdujokes.GameActivity

/** The splash's end: opens the game and closes the splash. */
class DelayedAction(val kind: Int, val activity: Activity) : Runnable {
    override fun run() {
        activity.startActivity(Intent(activity, GameActivity::class.java))
        activity.finish()
    }
}
