/*
 * Each call invokes the releaser that sessionReleaser returns for the state.
 */
package app.ui

import androidx.compose.runtime.State

private class ClearSessionAction(private val state: State<Any?>) : () -> Unit {
    override fun invoke() {
        sessionReleaser(state).invoke()
    }
}
