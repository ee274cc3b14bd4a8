package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.BrowseTag
import app.media.Show
import app.media.ShowDetail

// The pieces of the portrait caption (WatchChromeContent with its tag row) as DramaWatchChrome
// hands them its states: the page's chrome answers taps, the title's scale, the show's detail,
// the danmaku track, the route to open, and the chrome's panels and countdown.

/** The page's chrome answers taps (its show is loaded). */
internal fun isSeasonVisible(state: State<Boolean>): Boolean = state.value

/** The caption title's scale, as the settings sheet sets it. */
internal fun progressFraction(state: MutableFloatState): Float = state.floatValue

/** The loaded show's summary, empty before its detail comes. */
internal fun summaryText(state: MutableState<*>): String = (state.value as? ShowDetail)?.show?.summary.orEmpty()

@Composable
internal fun PortraitDanmakuButton(danmakuReady: Boolean, onCastClick: () -> Unit) =
    PortraitWatchChrome.PortraitDanmakuButton(danmakuReady, onCastClick, currentComposer, 0)

@Composable
internal fun PortraitWatchTitle(title: String, playbackProgress: Float, showTransportControls: Boolean, onSeekBack: () -> Unit, metadataRow: @Composable () -> Unit) =
    PortraitWatchChrome.PortraitWatchTitle(title, playbackProgress, showTransportControls, onSeekBack,
        metadataRow as Function2<Composer, Int, Unit>, currentComposer, 0, 0)

/** The title row's lead: the show's badges. */
internal fun WatchingTitleContent(show: Show): @Composable () -> Unit = {
    show.badges.forEach { TagChip(it, Modifier) }
}

/** The season chip ahead of the tags. */
@Composable
internal fun WatchingPlaySeasonItem(show: Show) = TagChip("S" + show.seasonNumber, Modifier)

@Composable
internal fun TagChip(name: String, modifier: Modifier) {
    Text(name, modifier.background(Color.White.copy(alpha = 0.18f), RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color.White, fontSize = 11.sp)
}

/** The danmaku button writes the track to send on (drama, episode, position); the chrome opens the send sheet. */
internal class WatchingUpdateProgressAction(
    private val cursor: PlaybackCursor?,
    private val player: DramaPlayer,
    private val track: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        val at = cursor ?: return
        @Suppress("UNCHECKED_CAST")
        (track as MutableState<Triple<String, String, Long>?>).value = Triple(at.dramaId, at.episodeId, player.player.currentPosition.coerceAtLeast(0L))
    }
}

/** The title opens the show's details: playback pauses, the episode list closes. */
internal class WatchingLoadDurationAction(
    private val player: DramaPlayer,
    private val show: Show,
    private val route: MutableState<*>,
    private val episodesOpen: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        player.player.pause()
        (episodesOpen as MutableState<Boolean>).value = false
        (route as MutableState<String?>).value = "show/" + show.id
    }
}

/**
 * A tag opens the browse page of that tag: playback pauses, the next-show countdown stops, the
 * chrome's open panels close, and [route] gets the tag's browse route.
 */
@Suppress("UNCHECKED_CAST")
internal fun applySelection(
    player: DramaPlayer,
    countdown: MutableIntState,
    state1: MutableState<*>,
    state2: MutableState<*>,
    state3: MutableState<*>,
    state4: MutableState<*>,
    state5: MutableState<*>,
    state6: MutableState<*>,
    state7: MutableState<*>,
    state8: MutableState<*>,
    route: MutableState<*>,
    state10: MutableState<*>,
    state11: MutableState<*>,
    state12: MutableState<*>,
    state13: MutableState<*>,
    tag: BrowseTag,
) {
    player.player.pause()
    countdown.intValue = 0
    for (panel in listOf(state1, state2, state3, state4, state5, state6, state7, state8, state10, state11, state12, state13)) {
        (panel as MutableState<Boolean>).value = false
    }
    (route as MutableState<String?>).value = "tag/${tag.dimension}/${tag.tagId}/${tag.tagName}"
}
