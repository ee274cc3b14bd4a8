/*
 * Draws a 21 dp star icon whose name and tint follow the favorite flag: when set, it is the filled
 * "star" tinted with starColor, its Long bits reinterpreted as a ULong for Color; otherwise it is
 * "star-outline" with the appearance tint.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private class FavoriteIconContent(
    private val favorite: Boolean,
    private val starColor: Long,
    private val appearance: AnimeAppearance,
) {
    @Composable
    fun drawFavoriteIcon() {
        playerIcon(
            if (favorite) "star" else "star-outline",
            Modifier.size(21.dp),
            tint = if (favorite) Color(starColor.toULong()) else appearance.iconTint,
        )
    }
}
