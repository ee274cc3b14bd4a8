/*
 * Turns a card into a no-argument click action that reports the card's id.
 */
package app.ui

import app.media.AnimeCard

internal class CardClickHandler(
    private val onCardClick: (String) -> Unit,
    private val card: AnimeCard
) : () -> Unit {
    override fun invoke() {
        onCardClick(card.id)
    }
}
