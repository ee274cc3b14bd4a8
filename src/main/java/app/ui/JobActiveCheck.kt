/*
 * Each call reports whether the captured context's job is still active.
 */
package app.ui

import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

internal class JobActiveCheck(
    private val context: CoroutineContext
) : () -> Boolean {
    override fun invoke(): Boolean {
        return context.isActive
    }
}
