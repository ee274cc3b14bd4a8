/*
 * Holds an episode, a context and two boolean states, so that a later call with no arguments can
 * pass them all to requestComposeDanmaku.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode

private class RequestComposeDanmakuAction(
    private val episode: AnimeEpisode,
    private val context: Context,
    private val ready: MutableState<Boolean>,
    private val granted: MutableState<Boolean>,
) {
    operator fun invoke() { requestComposeDanmaku(episode, context, ready, granted) }
}
