/*
 * Callback that resets the held danmu episode to null through WatchingContent.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class ClearValueAction(private val state: MutableState<DanmuEpisode?>) : () -> Unit {
    override fun invoke() { WatchingContent.setDanmuEpisode(state, null) }
}
