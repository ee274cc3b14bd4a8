/*
 * Narrows a flow of any values to VisibilityState; each collect starts a fresh upstream collection
 * through StateFilterCollector.
 */
package app.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<Any?>.stateFlowFilter(): Flow<VisibilityState> {
    val upstream = this
    return object : Flow<VisibilityState> {
        override suspend fun collect(collector: FlowCollector<VisibilityState>) {
            upstream.collect(StateFilterCollector(collector))
        }
    }
}
