/*
 * Fills a lazy row. An optional season item comes first, then one chip for each entry of the show
 * metadata's tags array. Every chip is drawn by TagItemContent and shares the same player, index
 * and thirteen states.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ApiMappers
import app.media.Show

class TagRowBuilder(
    private val show: Show,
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
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // A season number of zero or less leaves out the season item, so the chips then start at
        // the row's first slot.
        if (show.seasonNumber > 0) {
            scope.item { WatchingPlaySeasonItem(show) }
        }
        // The tags array is passed straight to toJsonObjectList even when it is missing, and the
        // size of the returned list sets the chip count.
        val list = ApiMappers.toJsonObjectList(show.metadata.optJSONArray("tags"))
        // Keys are null, so items are keyed by position. Because of NoKeyFunction, every chip
        // reports a null content type.
        scope.items(
            list.size,
            key = null,
            contentType = TagItemMapper(NoKeyFunction, list),
            itemContent = { i -> TagItemContent(
                list,
                seasonState,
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
            ).invoke(this, i) },
        )
    }
}
