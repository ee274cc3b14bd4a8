/*
 * Takes a selected root string and forwards it, with the player, playback cursor and many list,
 * set, text and position states, to WatchingContent.selectRoot. The handler holds no logic of its
 * own; it gives one object that can be passed wherever a (String) -> Unit is expected.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class RootSelectionHandler(
    private val player: DramaPlayer,
    private val cursor: PlaybackCursor,
    private val rootState: MutableState<String?>,
    private val indexState: MutableIntState,
    private val state1: MutableState<List<String>>,
    private val state2: MutableState<Set<String>>,
    private val state3: MutableState<String>,
    private val state4: MutableState<List<DanmuEpisode>>,
    private val state5: MutableState<Set<String>>,
    private val state6: MutableState<String>,
    private val state7: MutableState<List<RootOption>>,
    private val state8: MutableState<Long?>,
    private val state9: MutableState<Int>,
    private val state10: MutableState<String?>,
    private val state11: MutableState<Long?>,
    private val state12: MutableState<Long?>,
    private val state13: MutableState<Long?>,
    private val state14: MutableState<Long?>,
    private val state15: MutableState<Boolean?>
) : (String) -> Unit {
    /**
     * The selected string goes last, after every captured state; state8 and state11 to state14 all
     * hold Long?, so reordering them would compile yet route values to the wrong state.
     */
    override fun invoke(p1: String) {
        WatchingContent.selectRoot(
            player,
            cursor,
            rootState,
            indexState,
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
            state14,
            state15,
            p1
        )
    }
}
