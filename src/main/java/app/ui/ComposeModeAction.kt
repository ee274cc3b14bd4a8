/*
 * Writes PlaybackMode.Compose into a held state each time it is invoked as a no-argument action.
 */
package app.ui

import androidx.compose.runtime.MutableState

/**
 * Compose button action — stores the Compose mode.
 */
internal class ComposeModeAction(
    private val modeState: MutableState<Any?>
) : () -> Unit {
    fun setComposeMode() {
        // The holder is typed Any?, and generics are erased, so nothing at runtime confirms it
        // holds PlaybackMode values.
        @Suppress("UNCHECKED_CAST")
        storeEvent(modeState as MutableState<PlaybackMode>, PlaybackMode.Compose)
    }
    override fun invoke() = setComposeMode()
}
