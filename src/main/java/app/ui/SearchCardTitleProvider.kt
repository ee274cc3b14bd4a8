/*
 * Keys each search result by its card's id, looked up by list index.
 */
package app.ui

import app.media.AnimeCard

private class SearchCardTitleProvider(
    private val cards: List<AnimeCard>
) : (Int) -> String {
    override fun invoke(index: Int): String {
        return buildCardKey(cards[index])
    }
}

private fun buildCardKey(card: AnimeCard): String = card.id
