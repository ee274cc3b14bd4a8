/*
 * Draws the two parts of a reward history row: the entry's kind with its time, and its signed coin
 * amount.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import java.util.Date
import androidx.compose.ui.Modifier
import app.media.RewardHistoryEntry
import java.text.SimpleDateFormat

internal object HistoryRowContent {
    /** What the entry was (its kind) and when, in [format]. */
    @Composable
    fun renderContent(
        entry: RewardHistoryEntry,
        colors: ThemeColors,
        format: SimpleDateFormat,
        modifier: Modifier = Modifier,
    ) {
        Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The label key is built by appending entry.kind to a fixed prefix, so each kind needs
            // its own string entry.
            Text(Strings.text("reward_kind_" + entry.kind), color = colors.onSurface, fontSize = 15.sp)
            // createdAt is in seconds and Date takes milliseconds, so for example 90 becomes
            // 90_000.
            Text(format.format(Date(entry.createdAt * 1000)), color = colors.textSecondary, fontSize = 12.sp)
        }
    }

    /** The coins the entry gave (+) or took. */
    @Composable
    fun renderAmount(coinsDelta: Long) {
        // Only positive amounts get a "+" and the fixed highlight color. So 5 shows "+5", -3 shows
        // "-3", and 0 shows "0" in the secondary text color, taken from the current theme rather
        // than from a passed-in colors.
        Text(if (coinsDelta > 0) "+$coinsDelta" else coinsDelta.toString(), color = if (coinsDelta > 0) Color(0xFFE0A100) else LocalThemeColors.current.textSecondary,
            fontSize = 17.sp, fontWeight = FontWeight.Bold)
    }
}
