package activity.result

import activity.result.b_2
import p2.c_2

/**
 * Keeps a callback together with the contract that converts its results.
 */
class CallbackContractPair constructor(@JvmField val callback: b_2, @JvmField val contract: c_2)
