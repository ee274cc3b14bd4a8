/*
 * Turns a Long position callback into writeDurationAlt on one state holder.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class PositionSeekAction(
    private val state: MutableState<Long?>
) : (Long) -> Unit {
    override fun invoke(position: Long) {
        writeDurationAlt(state, position)
    }
}
