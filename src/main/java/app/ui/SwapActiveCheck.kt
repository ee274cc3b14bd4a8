/*
 * Reports on each call whether the captured coroutine context is still active; SwapFetch hands it
 * to lineLookup.
 */
package app.ui

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

class SwapActiveCheck(private val context: CoroutineContext) : () -> Boolean {
    override fun invoke(): Boolean = context.isActive
}
