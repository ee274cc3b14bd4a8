/*
 * Wraps a call to WatchingContent.applyChanges as a no-argument callback that carries the tracker,
 * player, completion callback and the states it needs.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

internal class ChangesApplyAction(
    private val tracker: EpisodeEndTracker,
    private val player: DramaPlayer,
    private val onDone: () -> Unit,
    private val state1: MutableState<List<String>>,
    private val state2: MutableState<Long>,
    private val state3: MutableState<Long?>,
    private val positionState: MutableLongState,
    private val state4: MutableState<Long?>,
    private val state5: MutableState<Boolean?>
) : () -> Unit {
    /**
     * state3 and state4 both hold Long?, so swapping them here would still compile but would hand
     * each value to the wrong parameter.
     */
    override fun invoke() {
        WatchingContent.applyChanges(
            tracker, player, onDone, state1, state2, state3,
            positionState, state4, state5
        )
    }
}
