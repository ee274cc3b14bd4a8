/*
 * Draws one tag chip of a lazy row from a JSON list. It reads id, name and dimension from entry i,
 * skips entries without a usable name, and wires the chip's click to a new ItemSelectAction
 * carrying the player, the index and thirteen states.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import org.json.JSONObject

class TagItemContent(
    private val list: List<JSONObject>,
    private val seasonState: State<Boolean>,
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
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // i comes from the row's item count, so it stays within bounds only while this is the same
        // list that was counted.
        val obj = list[i]
        val id = obj.optString("id")
        val name = obj.optString("name")
        val dimension = obj.optString("dimension")
        // A missing name key reads as blank, so such an entry draws nothing, and a name made only
        // of spaces is skipped too.
        if (name.isBlank()) return
        // The chip still shows when id or dimension is blank or the season flag is off, but in
        // those cases clicks are disabled.
        TagChip(
            name,
            Modifier.appClickable(
                enabled = isSeasonVisible(seasonState) && !id.isBlank() && !dimension.isBlank(),
                onClick = ItemSelectAction(
                    id,
                    name,
                    dimension,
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
                ),
            ),
        )
    }
}
