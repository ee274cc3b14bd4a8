/*
 * Turns a quality index into display text, using the localized default-quality string when the
 * player's label is blank.
 */
package app.ui

import app.account.Strings

internal class QualityLabelFormatter(
    private val episodePlayer: DramaPlayer,
) : (Int) -> String {
    override fun invoke(value: Int): String {
        val label = episodePlayer.qualityLabel(value)
        return if (label.isBlank()) Strings.text("anime_default_quality") else label
    }
}
