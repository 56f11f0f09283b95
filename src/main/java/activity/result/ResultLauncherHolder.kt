/*
 * Keeps a lifecycle together with a growable list of pending launchers.
 */
package activity.result

import androidx.lifecycle.Lifecycle

 class ResultLauncherHolder(@JvmField val lifecycle: Lifecycle) {
    @JvmField
    val pendingLaunchers: ArrayList<Any?> = ArrayList()
}
