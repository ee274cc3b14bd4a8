/*
 * Builds the lazy rows of an anime title's detail screen: a summary row, an episode row and, only
 * when there is something to show, a related-episodes row. The caller constructs
 * AnimeTitleLazyColumn with the title data and several MutableState holders, then calls
 * buildLazyColumn inside a LazyColumn's content lambda. Row content reads and writes those
 * holders, so taps here update state the caller observes: episode line choices, the episode group
 * index and a retry counter. Rendering of the summary and of the episode chips is handed to
 * TitleSectionContent and ChapterRowBuilder.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings.text
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle

/**
 * Holds everything the title detail list needs and adds its rows through buildLazyColumn. The
 * mutable states are shared with the caller, so writes made here are seen by the caller.
 * [playbackOpen] is the host's playing state: an episode picked in the row opens the player.
 */
internal class AnimeTitleLazyColumn(
    private val title: AnimeTitle,
    private val currentEpisode: AnimeEpisode?,
    private val selectedGenre: String,
    private val repository: AnimeRepository,
    private val summaryExpanded: MutableState<Boolean>,
    private val currentGenreState: MutableState<String>,
    private val commentsOpen: MutableState<Boolean>,
    private val episodeName: String,
    private val colors: ThemeColors,
    private val episodeGroupIndex: MutableState<Int>,
    private val episodes: List<AnimeEpisode>,
    private val windowInfo: WindowLayout,
    private val episodeRowState: LazyListState,
    private val episodeSelections: MutableMap<String, String>,
    private val playbackOpen: MutableState<String?>,
    private val seasonOpen: MutableState<Boolean>,
    private val lineState: MutableIntState,
    private val lineExpanded: MutableState<Boolean>,
    private val relatedEpisodes: List<AnimeEpisode>,
    private val relatedError: UiRequestFailure?,
    private val onEpisodeClick: (AnimeEpisode) -> Unit,
    private val titleError: UiRequestFailure?,
    private val detailState: TitleDetailState,
    private val isFavorite: Boolean,
    private val onBack: () -> Unit,
    private val cardId: String,
    private val accentColor: Color,
    private val isTablet: Boolean,
    private val episodeSheetOpen: MutableState<Boolean>,
    private val pendingLineSelection: MutableState<Pair<String, String>?>,
) {
            /**
             * Call this from inside a LazyColumn content lambda. Each call adds two or three
             * items, and the related item depends on the current related data.
             */
            fun buildLazyColumn(lazyListScope: LazyListScope) {
                // Fixed string keys let the list keep each item's scroll position and remembered
                // state across recompositions, even when the related item appears or disappears.
                lazyListScope.item(key = "anime-title-summary") {
                    TitleSectionContent(
                    colors = colors,
                    titleError = titleError,
                    title = title,
                    summaryExpanded = summaryExpanded,
                    detailState = detailState,
                    isFavorite = isFavorite,
                    currentEpisode = currentEpisode,
                    currentGenre = currentGenreState,
                    commentsOpen = commentsOpen,
                    selectedGenre = selectedGenre,
                    onBack = onBack,
                    repository = repository,
                    cardId = cardId,
                    accentColor = accentColor,
                ).renderTitleSection(this)
            }
                lazyListScope.item(key = "anime-title-episodes") {
                    Column(
                    Modifier
                        .fillMaxWidth()
                        .background(colors.surface)
                        .padding(vertical = 12.dp),
                ) {
                    // Tapping the header is disabled when there are no episodes, which matches the
                    // chevron being hidden at that point. When enabled, the tap writes -2 into the
                    // shared episodeGroupIndex for the caller to react to.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .heightIn(min = 36.dp)
                            .appClickable(enabled = episodes.isNotEmpty(), role = Role.Button) { episodeGroupIndex.value = -2 }
                            .padding(horizontal = 14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(text("account_3df9d17412fa"), color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                        Text(
                            animeStatus(title.card),
                            color = colors.textSecondary,
                            fontSize = 12.sp,
                            modifier = Modifier.weight(1f).padding(start = 6.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        if (episodes.isNotEmpty()) AppIcon("chevron", Modifier.size(17.dp), colors.textSecondary, text("anime_picker_title"))
                    }
                    // Line chips appear only when the line list is collapsed, the episode sheet is
                    // closed, and the current episode has at least two lines. The choice is read
                    // in this order: a stored choice, then a pending choice aimed at this episode,
                    // then the first line. For example, with episode "e1" having lines a and b and
                    // nothing stored, a pending ("e1", "b") selects b, while a pending ("e2", "b")
                    // falls back to a. A tap stores its choice in episodeSelections, so from then
                    // on it takes priority over the pending choice.
                    if (!lineExpanded.value && !episodeSheetOpen.value && currentEpisode != null && currentEpisode.lines.size > 1) {
                        PlayerLineChips(
                            episode = currentEpisode,
                            // Stored choice first, then a pending choice aimed at this episode, else the first line.
                            selectedLineId = episodeSelections[currentEpisode.id] ?: if (pendingLineSelection.value?.first == currentEpisode.id) pendingLineSelection.value?.second else currentEpisode.lines.first().id,
                            onSelect = { lineId -> episodeSelections[currentEpisode.id] = lineId },
                        )
                    }
                    // With an empty episode list the row shows only a message, so the size
                    // computation and ChapterRowBuilder never see an empty list.
                    if (episodes.isEmpty()) {
                        Text(text("anime_episode_unavailable"), modifier = Modifier.padding(14.dp), color = colors.textSecondary, fontSize = 13.sp)
                    } else {
                        // This is recomputed only when the episodes list or isTablet changes. It
                        // is derived from the longest episode label, with 50 passed to
                        // episodeChipWidth, and is handed to ChapterRowBuilder as a plain number.
                        val rowHeight = remember(episodes, isTablet) {
                            episodeChipWidth(maxEpisodeLabelLength(episodes), 50).dp
                        }
                        // episodeRowState comes from the caller, so the horizontal scroll position
                        // outlives this item's composition.
                        LazyRow(
                            state = episodeRowState,
                            contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            ChapterRowBuilder(
                                episodes,
                                isTablet,
                                currentEpisode,
                                rowHeight.value,
                                colors,
                                title,
                                episodeName,
                                playbackOpen,
                                seasonOpen,
                            ).buildRow(this)
                        }
                        }
                }
                }
                // The related item is added only when there are related episodes, an error, or
                // both. With both, the grid and the error feedback are stacked in one column.
                if (relatedEpisodes.isNotEmpty() || relatedError != null) lazyListScope.item(key = "anime-title-related") {
                    Column(
                    Modifier
                        .fillMaxWidth()
                        .background(colors.surface)
                        .padding(vertical = 12.dp),
                ) {
                    Row(
                        Modifier.padding(horizontal = 14.dp).padding(bottom = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(7.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Spacer(Modifier.size(3.dp, 15.dp).clip(RoundedCornerShape(2.dp)).background(accentColor))
                        Text(text("anime_more_highlights"), color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                    }
                    if (relatedEpisodes.isNotEmpty()) {
                        // The grid always gets at least three columns: a columnCount of 2 gives 3,
                        // and 5 stays 5.
                        EpisodeGrid(relatedEpisodes, (windowInfo.columnCount).coerceAtLeast(3), onEpisodeClick)
                    }
                    relatedError?.let {
                        // The retry action only increments the shared lineState counter. Code that
                        // reads lineState sees the new value and can reload the related episodes.
                        PageFeedback(false, it, "", {
                            lineState.intValue = lineState.intValue + 1
                        })
                    }
                }}
            }
}
