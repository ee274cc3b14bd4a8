/*
 * Zero-argument callback that calls prepareSourceAlias by name with the player, a pending flag, a
 * scale state and a committed flag, passed as committedState, each time it is invoked.
 */
package app.ui

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState

private class StateCommitAction(
    private val episodePlayer: DramaPlayer,
    private val pendingState: MutableState<Boolean>,
    private val scaleState: FloatState,
    private val committed: MutableState<Boolean>
) : () -> Unit
{

    fun runStateCommit() {
        prepareSourceAlias(
            state = episodePlayer,
            pendingState = pendingState,
            scaleState = scaleState,
            committedState = committed,
        )
    }

    override fun invoke() {
        runStateCommit()
    }
}
