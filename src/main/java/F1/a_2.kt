package F1

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException

/** Stops collecting a flow from inside [owner], as takeWhile does. */
class a_2(val owner: FlowCollector<*>) : CancellationException("Flow was aborted, no more elements needed")
