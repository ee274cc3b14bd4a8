/*
 * Forwards only VisibilityState values to the downstream collector and silently drops everything
 * else.
 */
package app.ui

import kotlinx.coroutines.flow.FlowCollector

internal class StateFilterCollector(private val downstream: FlowCollector<VisibilityState>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is VisibilityState) downstream.emit(value)
    }
}
