/*
 * Draws the 21 dp "feedback-outline" player icon with the appearance tint, and gives it a content
 * description looked up from Strings under the "anime_feedback" key.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.Strings

private class FeedbackIconContent(private val appearance: AnimeAppearance) {
    @Composable
    fun drawFeedbackIcon() {
        playerIcon(
            "feedback-outline",
            Modifier.size(21.dp),
            tint = appearance.iconTint,
            contentDescription = Strings.text("anime_feedback"),
        )
    }
}
