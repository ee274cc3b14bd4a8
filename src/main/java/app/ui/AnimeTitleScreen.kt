package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.fetchTitleFavorite
import app.media.setTitleFavorite
import kotlinx.coroutines.CancellationException

/** The colour of a title's score in its intro. */
val HighlightColor = Color(0xFFFF8A00)

/**
 * An anime title's page: its intro (cover, names, score), the favourite toggle with its count and
 * the downloads ([onMoreClick]), the genres (a tap opens the genre in 片库), the summary and the
 * episodes (a tap plays one). A resume point in [diskCache] (a 我的 history record) plays its
 * episode as the title opens, while [playerState] holds no episode.
 */
@Composable
fun AnimeTitleScreen(
    repository: AnimeRepository,
    cardId: String,
    diskCache: DiskCache,
    onBack: () -> Unit,
    onEpisodeClick: (String) -> Unit,
    onMoreClick: () -> Unit,
    playerState: MutableState<String?>,
    onGenreClick: (Int, Int, String) -> Unit,
    onPlayEpisode: (String) -> Unit,
) {
    val colors = LocalRowColors.current
    val scope = rememberCoroutineScope()
    var title by remember(cardId) { mutableStateOf<AnimeTitle?>(null) }
    var failure by remember(cardId) { mutableStateOf<UiRequestFailure?>(null) }
    val reload = remember(cardId) { mutableIntStateOf(0) }
    // The member's controller of this title, kept across visits; its sync runs on the cache's scope.
    val favorite = remember(cardId) { MemberStateCache.INSTANCE.getOrCreate(repository.memberId(), cardId) }
    val genresOpen = remember(cardId) { mutableStateOf(false) }
    val introExpanded = remember(cardId) { mutableStateOf(false) }
    val actorsCut = remember(cardId) { mutableStateOf(false) }
    val summaryCut = remember(cardId) { mutableStateOf(false) }
    BackHandler(onBack = onBack)
    // Taken once: back from the player shows the title without playing it again.
    LaunchedEffect(diskCache) {
        val resume = diskCache.entries.lastOrNull() ?: return@LaunchedEffect
        diskCache.entries.clear()
        if (resume.autoPlay && playerState.value == null) onPlayEpisode(resume.episodeId)
    }
    LaunchedEffect(repository, cardId, reload.intValue) {
        failure = null
        try {
            val loaded = repository.fetchTitleDetails(cardId, false)
            title = loaded
            favorite.seekIfStart(loaded.favorite, loaded.favoriteCount)
            val state = repository.fetchTitleFavorite(cardId)
            favorite.seekIfStart(state.favorite, state.favoriteCount ?: loaded.favoriteCount)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failure = ErrorClassifier.toErrorState(e)
        }
    }
    CompositionLocalProvider(DetailAccent provides colors.accent) {
        Column(Modifier.fillMaxSize().background(colors.background)) {
            RootPage(title?.card?.title ?: repository.cards.getCard(cardId)?.title.orEmpty(), onBack = onBack) {
                val shown = title
                val error = failure
                when {
                    shown == null && error != null -> Box(Modifier.fillMaxWidth().padding(16.dp)) {
                        AppRequestNotice.showNotice(error, false, false, { reload.intValue++ }, currentComposer, 0, 0)
                    }
                    shown == null -> ProgressIndicator(modifier = Modifier.fillMaxSize())
                    else -> LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(14.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                        item(key = "intro") {
                            IntroSheetItemContent(
                                shown, if (shown.card.score > 0) String.format(java.util.Locale.ROOT, "%.1f", shown.card.score) else "", colors,
                                listOf(shown.card.area, shown.card.year.takeIf { it > 0 }?.toString().orEmpty()).filter { it.isNotBlank() }.joinToString(" · "),
                                animeStatus(shown.card),
                            )(this)
                        }
                        item(key = "favorite") {
                            val on = favorite.isBufferingState
                            Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                Strings.text(if (on) "anime_favorited" else "anime_favorite") + " " + favorite.currentPosition,
                                Modifier.clip(RoundedCornerShape(18.dp)).background(if (on) colors.accent else colors.chipBackground)
                                    .appClickable(enabled = !favorite.isEnded, role = Role.Switch) {
                                        favorite.seekWithScope(MemberStateCache.INSTANCE.getScope(), { repository.setTitleFavorite(cardId, it) }, { repository.fetchTitleFavorite(cardId) })
                                    }.padding(horizontal = 16.dp, vertical = 8.dp),
                                color = if (on) colors.onAccent else colors.textPrimary,
                                fontSize = 14.sp,
                            )
                            AppIconButton(onMoreClick) { AppIcon("download", Modifier.size(21.dp), colors.textPrimary, Strings.text("route_downloads")) }
                            }
                        }
                        val genres = shown.card.genres.filterIsInstance<String>()
                        if (genres.isNotEmpty()) item(key = "genres") {
                            with(AnimeIntroSheetItem(colors, genresOpen, genres, { genre -> onGenreClick(0, 0, genre) }) {}) { renderItem() }
                        }
                        item(key = "summary") { with(AnimeCollapsibleHeader(colors, shown, introExpanded, actorsCut, summaryCut)) { renderHeader() } }
                        item(key = "episodes") { TitleEpisodes(shown.episodes.filterIsInstance<AnimeEpisode>(), colors, onPlayEpisode) }
                        // Titles of the same category from the home feed's card cache; a tap opens one.
                        val similar = repository.similarTitles(cardId)
                        if (similar.isNotEmpty()) item(key = "similar") {
                            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                Text(Strings.text("related_shows"), color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                    items(similar, key = { it.id }) { card ->
                                        Text(card.title, Modifier.heightIn(min = 36.dp).clip(RoundedCornerShape(8.dp)).background(colors.chipBackground)
                                            .appClickable(role = Role.Button) { onEpisodeClick(card.id) }.padding(horizontal = 14.dp, vertical = 9.dp),
                                            color = colors.textPrimary, fontSize = 13.sp)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun TitleEpisodes(episodes: List<AnimeEpisode>, colors: ThemeColors, onPlayEpisode: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(Strings.text("anime_episodes"), color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        if (episodes.isEmpty()) {
            Text(Strings.text("anime_episode_unavailable"), color = colors.textSecondary, fontSize = 13.sp)
        } else {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(episodes, key = { it.id }) { episode ->
                    Text(
                        episode.title.ifBlank { episode.number.toString() },
                        Modifier.heightIn(min = 36.dp).clip(RoundedCornerShape(8.dp)).background(colors.chipBackground)
                            .appClickable(role = Role.Button) { onPlayEpisode(episode.id) }.padding(horizontal = 14.dp, vertical = 9.dp),
                        color = colors.textPrimary,
                        fontSize = 13.sp,
                    )
                }
            }
        }
    }
}

/** A bar of [score] out of ten under the score. */
@Composable
internal fun showProgress(score: Double, color: Color, track: Color) {
    val fraction = (score / 10.0).coerceIn(0.0, 1.0).toFloat()
    Box(Modifier.width(46.dp).height(3.dp).clip(CircleShape).background(track)) {
        Box(Modifier.fillMaxWidth(fraction).height(3.dp).background(color))
    }
}

/** Whether the intro's summary was cut off while collapsed. */
internal fun checkTimerRunning(state: MutableState<Boolean>): Boolean = state.value

/** Whether the intro's actors line was cut off while collapsed. */
internal fun checkMuted(state: MutableState<Boolean>): Boolean = state.value

/** Whether the genre row shows all its genres (the wrapping layout) rather than one measured line. */
internal fun checkSkipEnabled(state: MutableState<Boolean>): Boolean = state.value

/** Closes what holds the genre row, then selects [genre]. */
internal class DismissAndSelectAction(private val onDismiss: () -> Unit, private val onSelect: ((String) -> Unit)?, private val genre: String) : () -> Unit {
    override fun invoke() {
        onDismiss()
        onSelect?.invoke(genre)
    }
}

/** One genre chip of the wrapping genre row. */
@Composable
internal fun showSeekBar(genre: String, chipColor: Color, secondaryText: Color, textColor: Color, clickable: Boolean, onClick: () -> Unit) {
    genreChip(genre, chipColor, chipColor, if (clickable) textColor else secondaryText, clickable, onClick)
}

/** A genre chip: rounded, in [chipColor], tappable only when [clickable]. */
@Composable
internal fun genreChip(genre: String, chipColor: Color, chipBackground: Color, textColor: Color, clickable: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.heightIn(min = 28.dp).clip(CircleShape).background(if (chipColor == Color.Unspecified) chipBackground else chipColor)
            .appClickable(enabled = clickable, role = Role.Button, onClick = onClick).padding(horizontal = 10.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(genre, color = textColor, fontSize = 12.sp, maxLines = 1)
    }
}

/** How many genre chips show on the measured line, and how many the "more" button stands for. */
data class GenreFit(val visibleCount: Int, val moreIndex: Int)

/**
 * Fits chips after the style label ([moreButtonWidthPx] wide) into [maxWidthPx]: all of them when
 * they fit, else as many as fit beside the "more" button for the rest ([textWidthPx] of the
 * hidden count).
 */
fun fitGenreChips(maxWidthPx: Int, moreButtonWidthPx: Int, chipWidthsPx: List<Int>, chipSpacingPx: Int, textWidthPx: (Int) -> Int): GenreFit {
    val available = maxWidthPx - moreButtonWidthPx - chipSpacingPx
    fun widthOf(count: Int) = chipWidthsPx.take(count).sum() + chipSpacingPx * count
    if (widthOf(chipWidthsPx.size) - chipSpacingPx <= available) return GenreFit(chipWidthsPx.size, 0)
    for (count in chipWidthsPx.size - 1 downTo 0) {
        if (widthOf(count) + textWidthPx(chipWidthsPx.size - count) <= available) return GenreFit(count, chipWidthsPx.size - count)
    }
    return GenreFit(0, chipWidthsPx.size)
}
