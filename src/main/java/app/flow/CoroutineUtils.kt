/*
 * Collects any flow into a collector that accepts Any? values.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object CoroutineUtils {
    suspend fun collect(flow: Flow<*>, collector: FlowCollector<Any?>) = flow.collect(collector)
}
