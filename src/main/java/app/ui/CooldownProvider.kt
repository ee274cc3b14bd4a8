/*
 * Returns the first positive cooldown_until among the entries readCooldowns gives for state, else
 * 0.
 */
package app.ui

import androidx.compose.runtime.MutableState

class CooldownProvider(
    private val state: MutableState<Any?>,
) : () -> Long {
    override fun invoke(): Long {
        return readCooldowns(state)
            .map { it.optLong("cooldown_until") }
            .filter { it > 0 }
            .firstOrNull() ?: 0L
    }
}
