/*
 * Wraps one tag's selection as a no-argument callback. It captures the tag's id, name and
 * dimension along with the player, the index and thirteen shared states. On each call it hands
 * them all to applySelection, with the three tag strings packed into one BrowseTag.
 */
package app.ui

import app.media.BrowseTag
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * TagItemContent builds a fresh instance for each chip on every composition, so the captured
 * values are the ones current when that chip was drawn.
 */
class ItemSelectAction(
    private val id: String,
    private val name: String,
    private val dimension: String,
    private val player: DramaPlayer,
    private val index: MutableIntState,
    private val state1: MutableState<*>,
    private val state2: MutableState<*>,
    private val state3: MutableState<*>,
    private val state4: MutableState<*>,
    private val state5: MutableState<*>,
    private val state6: MutableState<*>,
    private val state7: MutableState<*>,
    private val state8: MutableState<*>,
    private val state9: MutableState<*>,
    private val state10: MutableState<*>,
    private val state11: MutableState<*>,
    private val state12: MutableState<*>,
    private val state13: MutableState<*>,
) : Function0<Unit> {
    override fun invoke() {
        applySelection(
            player,
            index,
            state1,
            state2,
            state3,
            state4,
            state5,
            state6,
            state7,
            state8,
            state9,
            state10,
            state11,
            state12,
            state13,
            BrowseTag(id, name, dimension),
        )
    }
}
