/*
 * Callback that passes an optional position, with the player and four nullable Long states, to
 * WatchingContent.scrubTo; a null position is forwarded unchanged.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class ScrubHandler(
    private val player: DramaPlayer,
    private val state1: MutableState<Long?>,
    private val state2: MutableState<Long?>,
    private val state3: MutableState<Long?>,
    private val state4: MutableState<Long?>
) : (Long?) -> Unit {
    override fun invoke(p1: Long?) {
        WatchingContent.scrubTo(player, state1, state2, state3, state4, p1)
    }
}
