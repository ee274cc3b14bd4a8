package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The anime portrait controls' side actions (AnimePortraitControls): favourite, comments, share and
 * episodes, each the chrome's caption button with its label under it. Share and episodes show only
 * with a handler; a busy favourite takes no taps.
 */
@Composable
fun WatchActions(
    isFavorite: Boolean,
    favoriteEnabled: Boolean,
    favoriteLabel: String,
    onFavorite: () -> Unit,
    onComments: () -> Unit,
    onShare: (() -> Unit)?,
    onEpisodes: (() -> Unit)? = null,
    commentsHighlighted: Boolean,
    commentsLabel: String,
    episodesEnabled: Boolean,
    episodesLabel: String,
    favoriteBusy: Boolean = false,
    dimmed: Boolean = false,
) {
    Column(Modifier.alpha(if (dimmed) 0.5f else 1f), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        WatchAction(if (isFavorite) "star" else "star-outline", favoriteLabel, favoriteEnabled && !favoriteBusy, isFavorite, onFavorite)
        WatchAction("comment", commentsLabel, true, commentsHighlighted, onComments)
        if (onShare != null) WatchAction("more", "", true, false, onShare)
        if (onEpisodes != null) WatchAction("episode-list", episodesLabel, episodesEnabled, false, onEpisodes)
    }
}

@Composable
private fun WatchAction(icon: String, label: String, enabled: Boolean, highlighted: Boolean, onClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        PortraitWatchChrome.PortraitCaptionButton(icon, label, enabled, onClick, currentComposer, 0)
        if (label.isNotEmpty()) Text(label, color = if (highlighted) Color(0xFFFF8A00) else Color.White, fontSize = 11.sp, maxLines = 1)
    }
}

/** The play button over a paused portrait video (AnimePortraitControls' resume slot, which takes the tap). */
@Composable
fun PortraitCaptionButton(modifier: Modifier = Modifier) {
    Box(modifier.background(Color.Black.copy(alpha = 0.4f), CircleShape), contentAlignment = Alignment.Center) {
        playerIcon("play", Modifier.size(24.dp))
    }
}
