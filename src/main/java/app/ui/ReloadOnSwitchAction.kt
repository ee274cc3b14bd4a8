/*
 * Wraps loadEpisode as an episode callback. All sixteen captured fields are passed in declaration
 * order, followed by the episode received at call time, for seventeen arguments in total.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.Episode
import app.media.Show
import app.playback.PlaybackScope

private class ReloadOnSwitchAction(
    private val episode: Episode,
    private val scope: PlaybackScope,
    private val onLoaded: (Episode) -> Unit,
    private val player: DramaPlayer,
    private val sState: MutableState<Boolean>,
    private val tState: MutableFloatState,
    private val uState: MutableState<Episode?>,
    private val vState: MutableState<String?>,
    private val wState: MutableState<List<AnimeSkipRanges>?>,
    private val xFn: (Episode, Int) -> Unit,
    private val yState: MutableState<LazyListState?>,
    private val zState: MutableState<Int?>,
    private val repository: AnimeRepository,
    private val show: Show,
    private val service: AnimeTitle,
    private val gespanState: MutableLongState,
): (Episode) -> Unit {
    override fun invoke(episode: Episode) {
        // this.episode, the value fixed at construction, and the invoke parameter of the same name
        // are distinct. loadEpisode gets the captured one first and the argument last.
        loadEpisode(this.episode, this.scope, this.onLoaded, this.player, this.sState, this.tState, this.uState, this.vState, this.wState, this.xFn, this.yState, this.zState, this.repository, this.show, this.service, this.gespanState, episode)
    }
}
