/*
 * Flips the loading flag and then sets the mute state to true, whatever the flag's new value.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class ToggleLoadingMuteAction(
    private val flag: MutableState<Boolean>,
    private val muteState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setLoadingFlag(flag, !isFlagEnabled(flag))
        setMuted(muteState, true)
    }
}
