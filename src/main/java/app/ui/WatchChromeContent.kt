/*
 * Lays out the watch screen's portrait column. It shows a PortraitDanmakuButton when the season
 * flag and the repository allow it, then a title with playback progress and seek-back, a
 * horizontal row of season and tag chips, and a gray summary line. It reads only seasonState,
 * floatState and summaryState itself. The other states go unchanged to the actions and builders it
 * creates.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import app.media.ContentRepository
import app.media.Show
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement

class WatchChromeContent(
    private val contentRepository: ContentRepository,
    private val matchesCurrent: Boolean,
    private val cursor: PlaybackCursor?,
    private val show: Show,
    private val seasonState: State<Boolean>,
    private val player: DramaPlayer,
    private val progressState: MutableState<*>,
    private val floatState: MutableFloatState,
    private val state1: MutableState<*>,
    private val state2: MutableState<*>,
    private val index: MutableIntState,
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
    private val state14: MutableState<*>,
    private val summaryState: MutableState<*>,
) {
    @Composable
    operator fun invoke(column: ColumnScope) {
        with(column) {
            // The button is shown only when both the season flag and isScopeAllowed hold.
            if (isSeasonVisible(seasonState) && contentRepository.isScopeAllowed()) {
                // True only when matchesCurrent holds and a cursor exists whose dramaId equals
                // this show's id. A null cursor gives false.
                val danmakuReady = matchesCurrent && cursor?.dramaId == show.id
                PortraitDanmakuButton(
                    danmakuReady = danmakuReady,
                    onCastClick = WatchingUpdateProgressAction(cursor, player, progressState),
                )
            }
            PortraitWatchTitle(
                title = show.title,
                playbackProgress = progressFraction(floatState),
                showTransportControls = isSeasonVisible(seasonState),
                onSeekBack = WatchingLoadDurationAction(player, show, state1, state2),
                metadataRow = WatchingTitleContent(show),
            )
            // The row appears when the show has a positive season number or non-empty tags.
            // TagRowBuilder, however, draws its chips from the metadata tags array.
            if (show.seasonNumber > 0 || !show.tags.isEmpty()) {
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    // The state slots shift here. This class's state3 to state10 fill the
                    // builder's first eight slots. Its state1 fills the ninth and is also the
                    // state given to WatchingLoadDurationAction. state11 to state14 fill the last
                    // four, and state2 is not passed.
                    TagRowBuilder(
                        show,
                        seasonState,
                        player,
                        index,
                        state3,
                        state4,
                        state5,
                        state6,
                        state7,
                        state8,
                        state9,
                        state10,
                        state1,
                        state11,
                        state12,
                        state13,
                        state14,
                    ).invoke(this)
                }
            }
            // The summary is read twice, once for this check and once for the text, and a
            // blank-but-non-empty summary still draws a line.
            if (summaryText(summaryState).isNotEmpty()) {
                Text(
                    text = summaryText(summaryState),
                    color = Color.Gray,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
