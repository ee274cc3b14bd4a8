package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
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
 * An anime title's page, its list built by AnimeTitleLazyColumn: its intro (cover, names, score),
 * the favourite toggle with its count and the downloads ([onMoreClick]), the genres (a tap opens the
 * genre in 片库), the summary and the episode row (a tap writes the episode into [playerState]; its
 * header opens all episodes as a grid). A resume point in [diskCache] (a 我的 history record) plays its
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
    val genre = remember(cardId) { mutableStateOf("") }
    val commentsOpen = remember(cardId) { mutableStateOf(false) }
    val episodeGroupIndex = remember(cardId) { mutableStateOf(-1) }
    val episodeRowState = rememberLazyListState()
    val lineSelections = remember(cardId) { mutableStateMapOf<String, String>() }
    val sheetOpen = remember(cardId) { mutableStateOf(false) }
    val relatedRetry = remember(cardId) { mutableIntStateOf(0) }
    val lineExpanded = remember(cardId) { mutableStateOf(false) }
    val pendingLine = remember(cardId) { mutableStateOf<Pair<String, String>?>(null) }
    val window = LocalWindowLayout.current
    val detailState = TitleDetailState(favorite, genresOpen, actorsCut, summaryCut, onMoreClick, { onGenreClick(0, 0, it) }) { reload.intValue++ }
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
                    // The header of the episode row opens every episode as a grid; a pick plays it, back closes it.
                    episodeGroupIndex.value == -2 -> {
                        BackHandler { episodeGroupIndex.value = -1 }
                        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 14.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                            Text(Strings.text("anime_picker_title"), Modifier.padding(horizontal = 14.dp), color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                            EpisodeGrid(shown.episodes.filterIsInstance<AnimeEpisode>(), window.episodeColumns) { episodeGroupIndex.value = -1; onPlayEpisode(it.id) }
                        }
                    }
                    else -> {
                        val episodes = shown.episodes.filterIsInstance<AnimeEpisode>()
                        // The episode last watched: the member's progress, else this device's history,
                        // read once a load rather than on each recomposition.
                        val current = remember(shown) {
                            val watched = shown.progress?.episodeId?.takeIf { it.isNotBlank() } ?: repository.accountStore.getItems().firstOrNull { it.show.id == cardId }?.episode
                            episodes.firstOrNull { it.id == watched }
                        }
                        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 14.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                            AnimeTitleLazyColumn(
                                shown, current, genre.value, repository, introExpanded, genre, commentsOpen, current?.let(::episodeLabel).orEmpty(),
                                colors, episodeGroupIndex, episodes, window, episodeRowState, lineSelections, playerState, sheetOpen, relatedRetry,
                                lineExpanded, emptyList(), null, { onPlayEpisode(it.id) }, failure, detailState, favorite.isBufferingState, onBack,
                                cardId, colors.accent, window.screenWidth >= 600, sheetOpen, pendingLine,
                            ).buildLazyColumn(this)
                            // Titles of the same category from the home feed's card cache; a tap opens one.
                            val similar = repository.similarTitles(cardId)
                            if (similar.isNotEmpty()) item(key = "similar") {
                                Column(Modifier.padding(horizontal = 14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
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
