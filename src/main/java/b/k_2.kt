package b

import android.os.Bundle
import activity.result.CallbackContractPair

/** Result callbacks by key while started, results that came while stopped, and raw saved results. */
class k_2 {
    val e_2 = HashMap<String, CallbackContractPair>()
    val f = HashMap<String, Any?>()
    val g = Bundle()

    /** Forgets all that is kept under [key]. */
    fun e(key: String) {
        e_2.remove(key)
        f.remove(key)
        g.remove(key)
    }
}
