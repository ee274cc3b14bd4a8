package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.setTitleFavorite
import app.media.fetchTitleFavorite

/*
 * The pieces of the anime title page's list (AnimeTitleLazyColumn), written from its calls: the
 * title section, the episode row with its line chips, and the episode grid.
 */

/**
 * What the title section acts through beyond the list's own fields: the member's favourite of the
 * title, the genre row's and intro's open/cut states, the downloads, a genre's channel and a reload.
 */
internal class TitleDetailState(
    val favorite: SeekController,
    val genresOpen: MutableState<Boolean>,
    val actorsCut: MutableState<Boolean>,
    val summaryCut: MutableState<Boolean>,
    val onMoreClick: () -> Unit,
    val onGenreClick: (String) -> Unit,
    val onRetry: () -> Unit,
)

/** The title section: a failed refresh, the intro, the favourite with its count and the downloads, the genres, the summary. */
internal class TitleSectionContent(
    private val colors: ThemeColors,
    private val titleError: UiRequestFailure?,
    private val title: AnimeTitle,
    private val summaryExpanded: MutableState<Boolean>,
    private val detailState: TitleDetailState,
    private val isFavorite: Boolean,
    private val currentEpisode: AnimeEpisode?,
    private val currentGenre: MutableState<String>,
    private val commentsOpen: MutableState<Boolean>,
    private val selectedGenre: String,
    private val onBack: () -> Unit,
    private val repository: AnimeRepository,
    private val cardId: String,
    private val accentColor: Color,
) {
    @Composable
    fun renderTitleSection(scope: LazyItemScope) = with(scope) {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            titleError?.let { AppRequestNotice.showNotice(it, false, true, detailState.onRetry, currentComposer, 0, 0) }
            IntroSheetItemContent(
                title, if (title.card.score > 0) String.format(java.util.Locale.ROOT, "%.1f", title.card.score) else "", colors,
                listOf(title.card.area, title.card.year.takeIf { it > 0 }?.toString().orEmpty()).filter { it.isNotBlank() }.joinToString(" · "),
                animeStatus(title.card),
            )(scope)
            val favorite = detailState.favorite
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    Strings.text(if (isFavorite) "anime_favorited" else "anime_favorite") + " " + favorite.currentPosition,
                    Modifier.clip(RoundedCornerShape(18.dp)).background(if (isFavorite) accentColor else colors.chipBackground)
                        .appClickable(enabled = !favorite.isSyncing, role = Role.Switch) {
                            favorite.seekWithScope(MemberStateCache.INSTANCE.getScope(), { repository.setTitleFavorite(cardId, it) }, { repository.fetchTitleFavorite(cardId) })
                        }.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = if (isFavorite) colors.onAccent else colors.textPrimary,
                    fontSize = 14.sp,
                )
                AppIconButton(detailState.onMoreClick) { AppIcon("download", Modifier.size(21.dp), colors.textPrimary, Strings.text("route_downloads")) }
            }
            val genres = title.card.genres.filterIsInstance<String>()
            if (genres.isNotEmpty()) {
                with(AnimeIntroSheetItem(colors, detailState.genresOpen, genres, { genre -> currentGenre.value = genre; detailState.onGenreClick(genre) }) {}) { renderItem() }
            }
            with(AnimeCollapsibleHeader(colors, title, summaryExpanded, detailState.actorsCut, detailState.summaryCut)) { renderHeader() }
        }
    }
}

/** An episode's label: its title, else its number. */
internal fun episodeLabel(episode: AnimeEpisode): String = episode.title.ifBlank { episode.number.toString() }

/** The longest episode label, in characters (0 for no episodes). */
internal fun maxEpisodeLabelLength(episodes: List<AnimeEpisode>): Int = episodes.maxOfOrNull { episodeLabel(it).length } ?: 0

/** A chip wide enough for [labelLength] characters, never narrower than [minWidth] (dp). */
internal fun episodeChipWidth(labelLength: Int, minWidth: Int): Int = maxOf(minWidth, labelLength * 14 + 24)

/** The lines of [episode] as chips; a tap picks one. */
@Composable
internal fun PlayerLineChips(episode: AnimeEpisode, selectedLineId: String?, onSelect: (String) -> Unit) {
    val colors = LocalRowColors.current
    Row(Modifier.padding(horizontal = 14.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (line in episode.lines) {
            val selected = line.id == selectedLineId
            genreChip(line.name, if (selected) colors.accent else colors.chipBackground, colors.chipBackground,
                if (selected) colors.onAccent else colors.textPrimary, true) { onSelect(line.id) }
        }
    }
}

/**
 * The episode row: one chip [chipWidth] dp wide an episode, the [currentEpisode] marked. A tap
 * writes the episode into [playbackOpen], the host's playing state, which opens the player.
 */
internal class ChapterRowBuilder(
    private val episodes: List<AnimeEpisode>,
    private val isTablet: Boolean,
    private val currentEpisode: AnimeEpisode?,
    private val chipWidth: Float,
    private val colors: ThemeColors,
    private val title: AnimeTitle,
    private val episodeName: String,
    private val playbackOpen: MutableState<String?>,
    private val seasonOpen: MutableState<Boolean>,
) {
    fun buildRow(scope: LazyListScope) {
        scope.items(episodes, key = { it.id }) { episode ->
            EpisodeGridCell(
                episode.number, selected = episode.id == currentEpisode?.id, modifier = Modifier.width(chipWidth.dp),
                onClick = { seasonOpen.value = false; playbackOpen.value = episode.id },
                // The marked chip is filled with the accent, so its label is drawn in onAccent.
                accentColor = colors.onAccent, label = episodeLabel(episode), square = false, singleLine = true,
            )
        }
    }
}

/** [episodes] as a grid of [columns] cells a row (not lazy: it sits in a list's item). */
@Composable
internal fun EpisodeGrid(episodes: List<AnimeEpisode>, columns: Int, onEpisodeClick: (AnimeEpisode) -> Unit) {
    Column(Modifier.padding(horizontal = 14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (row in episodes.chunked(columns)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (episode in row) {
                    EpisodeGridCell(episode.number, modifier = Modifier.weight(1f), onClick = { onEpisodeClick(episode) },
                        label = episodeLabel(episode), square = false, singleLine = true)
                }
                repeat(columns - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/** A failed load inside a page: its [message] when there is one, then the failure with its retry. */
@Composable
internal fun PageFeedback(isLoading: Boolean, failure: UiRequestFailure, message: String, onRetry: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(14.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (message.isNotBlank()) Text(message, color = LocalRowColors.current.textSecondary, fontSize = 13.sp)
        ErrorPanel(failure, isLoading, onRetry)
    }
}
