package app.ui

import androidx.compose.runtime.MutableState

internal class ToggleFlagAction(
    private val flag: MutableState<Any>,
    private val muteState: MutableState<Any>,
) : () -> Unit {
    override fun invoke() {
        // Flips the loading flag, then always mutes, whichever way the flag went.
        setLoadingFlag(flag, !isFlagEnabled(flag))
        setMuted(muteState, true)
    }
}
