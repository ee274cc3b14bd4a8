/*
 * Reloads ranking channels each time the lifecycle reaches RESUMED, but only if the view was
 * visible when this object was built. Each load writes the channels, converted by
 * rankingChannelTabs, into a Compose list state. When the selected tab index is above zero, the
 * beta channels are requested. Load errors are ignored, so the last published list stays on
 * screen.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.media.ContentRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.media.BrowseChannel
import org.json.JSONObject

internal class RankingLifecycleCollector(
    private val visible: Boolean,
    private val lifecycle: Lifecycle,
    private val repository: ContentRepository,
    private val selectedIndex: MutableIntState,
    private val rankList: MutableState<List<JSONObject>>
) {
    suspend fun invokeAsync(scope: CoroutineScope) {
        if (visible) {
            // repeatOnLifecycle cancels this block when the lifecycle drops below RESUMED and
            // starts it again on the next resume, so every resume fetches again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                try {
                    val isBeta = getSelectedIndex(selectedIndex) > 0
                    val channels = repository.fetchChannels(isBeta)
                    setRankListState(rankList, channels)
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {
                    // load failures are ignored
                }
            }
        }
    }
}

private fun getSelectedIndex(state: MutableIntState): Int = state.intValue

private fun setRankListState(state: MutableState<List<JSONObject>>, channels: List<BrowseChannel>) {
    state.value = rankingChannelTabs(channels)
}
