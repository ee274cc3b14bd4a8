/*
 * Turns a channel switch into a plain (String) -> Unit callback that can be handed to code that
 * only knows a target channel id. The adapter keeps no state of its own. It holds the same mutable
 * state holders the screen uses and passes them all to switchChannel on every call. Any change
 * switchChannel makes is therefore seen by everything else that shares these holders.
 */
package app.ui

import app.media.Show
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState

/**
 * Adapts switchChannel to a callback that takes the target channel id.
 */
internal class SwitchChannelAdapter(
    private val player: DramaPlayer,
    private val selectedChannelIndex: MutableState<Int>,
    private val pageMap: MutableMap<String, HomeChannelState>,
    private val browseChannelId: MutableState<String>,
    private val adjacentNextAt: MutableState<Int>,
    private val pendingResumeAt: MutableState<Int>,
    private val feedAutoCompleteAt: MutableState<Int>,
    private val pendingResumePos: MutableIntState,
    private val progressLocked: MutableState<Boolean>,
    private val feedItems: MutableState<List<Show>>,
    private val isListLoadingMore: MutableState<Boolean>,
    private val hasMore: MutableState<Boolean>,
    private val listChannelId: MutableState<String>,
    private val channelPages: MutableState<Map<String, Int>>,
    private val channelLoading: MutableState<Boolean>,
    private val channelError: MutableState<Boolean>,
    private val adjacentWarmedId: MutableState<String?>,
    private val nextPending: MutableState<Boolean>,
    private val prevPending: MutableState<Boolean>,
    private val targetIndex: MutableIntState,
) : (String) -> Unit {
    /**
     * Each call forwards the given id as targetChannelId. A repeated call with the same id is
     * forwarded again as is, with no check here.
     */
    override operator fun invoke(id: String) {
        // The player is passed as the context argument and pageMap as items, so switchChannel
        // works on the shared map of channel pages.
        switchChannel(
            context = player,
            selectedChannelIndex = selectedChannelIndex,
            items = pageMap,
            browseChannelId = browseChannelId,
            adjacentNextAt = adjacentNextAt,
            pendingResumeAt = pendingResumeAt,
            feedAutoCompleteAt = feedAutoCompleteAt,
            pendingResumePos = pendingResumePos,
            progressLocked = progressLocked,
            feedItems = feedItems,
            isListLoadingMore = isListLoadingMore,
            hasMore = hasMore,
            listChannelId = listChannelId,
            channelPages = channelPages,
            channelLoading = channelLoading,
            channelError = channelError,
            adjacentWarmedId = adjacentWarmedId,
            nextPending = nextPending,
            prevPending = prevPending,
            targetIndex = targetIndex,
            targetChannelId = id,
        )
    }
}
