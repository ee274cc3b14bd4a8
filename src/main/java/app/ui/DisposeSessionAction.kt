/*
 * Invokes whichever handler the state holds at call time.
 */
package app.ui

import androidx.compose.runtime.State

internal class DisposeSessionAction(
    private val handler: State<() -> Unit>
) : () -> Unit {
    override fun invoke() {
        AnimeCastPage.getCastHandlerValue(handler)()
    }
}
