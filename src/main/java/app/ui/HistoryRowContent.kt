package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media.RewardHistoryEntry
import java.text.SimpleDateFormat

/**
 * Shared by both row layouts. The modifier defaults to a plain Modifier.
 */
internal object HistoryRowContent {
    @Composable
    fun renderContent(
        entry: RewardHistoryEntry,
        colors: ThemeColors,
        format: SimpleDateFormat,
        modifier: Modifier = Modifier,
    ) {
    }

    @Composable
    fun renderAmount(coinsDelta: Long) {
    }
}
