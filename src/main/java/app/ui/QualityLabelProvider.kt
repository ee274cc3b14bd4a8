/*
 * Gives the player's quality label for an index. If that label is empty or only whitespace, it
 * gives the anime_default_quality text from Strings instead.
 */
package app.ui

import app.account.Strings

private class QualityLabelProvider(
    private val player: DramaPlayer,
): (Int) -> String {
    override fun invoke(i: Int): String = this.player.qualityLabel(i).let { label -> if (label.isBlank()) Strings.text("anime_default_quality") else label }
}
