/*
 * Condition that holds only while the captured coroutine context is active and the security
 * runtime reports no block.
 */
package com.eldetor.app

import com.eldetor.app.security.guard.SecurityRuntime
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

class SecureStartCheck(private val context: CoroutineContext) : () -> Boolean {
    override fun invoke(): Boolean {
        return context.isActive && !SecurityRuntime.blocked();
    }
}
