/*
 * Draws the "download" player icon at a fixed 21 dp with the appearance's icon tint, passing no
 * content description to playerIcon.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class DownloadIconContent(private val appearance: AnimeAppearance) {
    @Composable
    fun drawDownloadIcon() {
        playerIcon(
            "download",
            Modifier.size(21.dp),
            tint = appearance.iconTint,
        )
    }
}
