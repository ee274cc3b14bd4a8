package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import app.media.AnimeCard

internal class SearchResultItem(
    private val cards: List<AnimeCard>,
    private val scheduler: ScheduleController,
    private val pageIndex: MutableIntState,
    private val onCardClick: (AnimeCard) -> Unit
) {
    @Composable
    fun ItemContent(scope: LazyItemScope) {
        val columns = maxOf(3, LocalWindowLayout.current.columnCount)
        // The action re-reads the index, so it advances from the current value rather than the one
        // captured here.
        SearchRecommendations(
            cards,
            readGridIndex(pageIndex),
            scheduler.isPlaying,
            scheduler.error != null,
            {
                // With more cards than the row shows, move on to the next row of them
                if (cards.size > columns) {
                    // Steps one row and wraps, e.g. index 6 of 8 cards in 3 columns gives 1.
                    val next = (readGridIndex(pageIndex) + columns) % cards.size
                    writeGridIndex(pageIndex, next)
                } else {
                    // No more cards than the row shows: the action resumes a paused schedule,
                    // otherwise retries it.
                    if (scheduler.isPaused) {
                        scheduler.resume()
                    } else {
                        scheduler.retry()
                    }
                }
            },
            { scheduler.retry() },
            { card, modifier ->
                SearchPosterCard(
                    title = card.title,
                    subtitle = animeStatus(card),
                    cover = card.cover,
                    modifier = modifier,
                    onClick = { onCardClick(card) }
                )
            }
        )
    }
}
