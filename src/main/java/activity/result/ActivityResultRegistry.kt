package activity.result

import android.os.Bundle

/** Result callbacks by key while started, results that came while stopped, and raw saved results. */
class ActivityResultRegistry {
    val keyToCallback = HashMap<String, CallbackContractPair>()
    val parsedPendingResults = HashMap<String, Any?>()
    val pendingResults = Bundle()

    /** Forgets all that is kept under [key]. */
    fun unregister(key: String) {
        keyToCallback.remove(key)
        parsedPendingResults.remove(key)
        pendingResults.remove(key)
    }
}
