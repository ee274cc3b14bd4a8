/*
 * Reports, as a boolean function, whether the captured coroutine context is still active.
 */
package app.ui

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

class AvailabilityCheck(
    private val context: CoroutineContext,
) : () -> Boolean {
    override fun invoke(): Boolean = context.isActive
}
