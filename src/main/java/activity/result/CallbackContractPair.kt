/*
 * Pairs a result callback with the contract that parses results for it.
 */
package activity.result

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

class CallbackContractPair constructor(@JvmField val callback: ActivityResultCallback<*>, @JvmField val contract: ActivityResultContract<*, *>)
