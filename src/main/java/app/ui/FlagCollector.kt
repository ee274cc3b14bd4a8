/*
 * Collects a boolean flow and asks the schedule controller to reschedule on each true value; false
 * values are ignored.
 */
package app.ui

import kotlinx.coroutines.flow.FlowCollector

internal class FlagCollector(
    private val controller: ScheduleController,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) controller.reschedule()
    }
}
