/*
 * Reports whether the held coroutine context is active; a context without a Job counts as active.
 */
package app.ui

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

class ValueProvider(
    private val deferred: CoroutineContext
) : () -> Boolean {
    override fun invoke(): Boolean = deferred.isActive
}
