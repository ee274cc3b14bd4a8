/*
 * Wraps a single call to castNextEpisode. The episode, next episode, title, client, callbacks,
 * player and three state holders are fixed when the adapter is built, and only the cast session
 * and track are given later. runCastNextEpisode passes every stored value through by name,
 * unchanged, and returns castNextEpisode's result as Any?.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldetor.app.cast.AnimeCastSession
import com.eldetor.app.cast.CastTrack
import com.eldetor.app.network.AnimeClient
import app.media.AnimeEpisode
import app.media.AnimeTitle

internal class CastNextEpisodeAdapter(
    private val episode: AnimeEpisode,
    private val scope: SnapshotStateMap<String, Long>,
    private val nextEpisode: AnimeEpisode,
    private val flag: Boolean,
    private val title: AnimeTitle,
    private val repository: AnimeClient,
    private val onProgress: (String, Long?) -> Unit,
    private val onSeek: (Long) -> Unit,
    private val player: DramaPlayer,
    private val stateA: MutableState<Boolean>,
    private val stateB: MutableState<Boolean>,
    private val progressState: MutableLongState
) {
    /**
     * Each call reuses the same bound values, so calls differ only in session and track, and the
     * caller must narrow the result type itself.
     */
    suspend fun runCastNextEpisode(
        session: AnimeCastSession,
        track: CastTrack
    ): Any? {
        return castNextEpisode(
            episode = episode,
            scope = scope,
            nextEpisode = nextEpisode,
            flag = flag,
            title = title,
            repository = repository,
            onProgress = onProgress,
            onSeek = onSeek,
            player = player,
            stateA = stateA,
            stateB = stateB,
            progressState = progressState,
            castSession = session,
            castTrack = track
        )
    }
}
