/*
 * Condition that returns the security runtime's current blocked flag on every call.
 */
package com.eldetor.app

import com.eldetor.app.security.guard.SecurityRuntime

class SecurityBlockedCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return SecurityRuntime.blocked();
    }
}
