/*
 * Inverts the flag: it reads the flag with isSkipping and writes the negation back through
 * setMuted.
 */
package app.ui

import androidx.compose.runtime.MutableState

class FlipFlagAction(
    private val flag: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        setMuted(flag, !isSkipping(flag))
    }
}
