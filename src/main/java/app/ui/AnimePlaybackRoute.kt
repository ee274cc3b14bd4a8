/*
 * Loads one anime title by card id, then passes it to AnimePlaybackScreen together with the
 * per-title line choices, a resume position and the favourite state. A LaunchedEffect keyed on the
 * repository and card id fetches the details and seeds the favourite flag and count before it sets
 * the title. Until the title is set, nothing but the back handler is composed. Back presses go to
 * whatever action the screen stored through onBackAction, and close the route when there is none.
 * Favourite toggles run on the composition's coroutine scope and write the reply back, or flag the
 * state as failed.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.setTitleFavorite
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * An anime title's episode in the player, opened from the title page: the title is read (the
 * repository's minute cache answers), the chosen lines are kept per title, and the episode
 * starts where this viewer's history left it.
 */
@Composable
fun AnimePlaybackRoute(repository: AnimeRepository, cardId: String, episodeId: String, onEpisode: (String) -> Unit, onClose: () -> Unit, onDownloads: () -> Unit) {
    // These states are keyed on cardId, so opening another title resets the title, the chosen
    // lines, the favourite flag and the count. The landscape flag and the back slot are unkeyed
    // and survive the switch.
    var title by remember(cardId) { mutableStateOf<AnimeTitle?>(null) }
    val lines = remember(cardId) { mutableStateMapOf<String, String>() }
    var landscape by remember { mutableStateOf(false) }
    var favorite by remember(cardId) { mutableStateOf(FavoriteState(false, false)) }
    var favoriteCount by remember(cardId) { mutableStateOf(0L) }
    val back = remember { mutableStateOf<(() -> Unit)?>(null) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(repository, cardId) {
        try {
            val loaded = repository.fetchTitleDetails(cardId, false)
            favorite = FavoriteState(loaded.favorite, false)
            favoriteCount = loaded.favoriteCount
            title = loaded
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that leaving the composition or changing cardId ends the
            // load quietly. Without this it would fall into the generic catch below and call
            // onClose.
            throw e
        } catch (e: Exception) {
            onClose()
        }
    }
    BackHandler { back.value?.invoke() ?: onClose() }
    // The early return keeps the screen out until the title arrives. The BackHandler is registered
    // above it, so back still closes the route while loading.
    val shown = title ?: return
    val toggleFavorite = {
        scope.launch {
            try {
                // The call asks for the opposite of the current flag, and the reply's flag is
                // stored rather than the guess. A reply without a count keeps the previous count.
                val result = repository.setTitleFavorite(cardId, !favorite.favorite)
                favorite = FavoriteState(result.favorite, false)
                favoriteCount = result.favoriteCount ?: favoriteCount
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // On failure the old favourite value is kept and only failed is set. The screen
                // then sends taps to onRetryFavorite, which here is this same toggle.
                favorite = favorite.copy(failed = true)
            }
        }
        Unit
    }
    // The resume point is the position of the first history entry that matches both this title and
    // this episode, or 0 to start from the beginning. It is remembered per title and episode, so
    // the history is read once rather than on every recomposition.
    val start = remember(cardId, episodeId) {
        repository.accountStore.getItems().firstOrNull { it.show.id == cardId && it.episode == episodeId }?.position ?: 0L
    }
    AnimePlaybackScreen(
        repository, shown, episodeId, start, landscape, false, lines,
        onActiveLine = { _, _ -> },
        onFullscreen = { landscape = it },
        onCurrentEpisode = onEpisode,
        onClock = {},
        onBackAction = { back.value = it },
        onClose = onClose,
        onDownloads = onDownloads,
        onToggleFavorite = toggleFavorite,
        favoriteCount = favoriteCount,
        favoriteState = favorite,
        onRetryFavorite = toggleFavorite,
    )
}
