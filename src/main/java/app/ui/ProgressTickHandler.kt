/*
 * Reacts to an Offset event only when no queue is set and the active state is true. If the
 * expanded flag is false, it stores the offset, bumps a counter and may call startAttempt.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import com.eldetor.app.network.AnimeClient
import app.media.AnimeEpisode
import app.media.AnimeEpisodeReaction
import app.media.AnimeTitle
import app.media.Show
import kotlinx.coroutines.CoroutineScope

internal class ProgressTickHandler(
    private val queue: MutableState<MutableList<AnimeEpisode>?>,
    private val active: State<Boolean>,
    private val expanded: MutableState<Boolean>,
    private val offsetState: MutableState<Offset>,
    private val counter: MutableIntState,
    private val session: MutableState<AnimeEpisodeReaction?>,
    private val client: AnimeClient,
    private val onStart: () -> Unit,
    private val scope: CoroutineScope,
    private val resumeState: MutableState<String?>,
    private val title: AnimeTitle,
    private val episode: AnimeEpisode?,
    private val errorState: MutableState<String?>,
    private val show: Show?,
    private val tickCounter: MutableIntState,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (queue.value == null && active.value) {
            // When expanded, the event stops here, before the offset or the counter changes.
            if (expanded.value) return
            offsetState.value = offset
            // The counter is read then written, so a count of 3 becomes 4 on each event that gets
            // this far.
            val count = counter.intValue
            counter.intValue = count + 1
            // A null session counts as not liked, so startAttempt still runs, and only liked ==
            // true skips it.
            if (session.value?.liked != true) {
                // The last argument is always true from this caller.
                startAttempt(client, onStart, scope, active, resumeState, session, title, episode, errorState, show, tickCounter, true)
            }
        }
    }
}
