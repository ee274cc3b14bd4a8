/*
 * Decides whether a task entry gets the range-based check-in card, and draws that card. Both
 * functions read the entry's task object. The card shows the task's localized name, the caller's
 * status text, a reward strip that starts at the current check-in day, and one full-width button
 * whose action and label follow canClaim.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import org.json.JSONObject

/** A check-in task whose rewards are given by ranges of days (check_in_ranges) has its own card. */
fun hasCheckInLayout(entry: JSONObject): Boolean {
    val task = entry.getJSONObject("task")
    // A missing or empty check_in_ranges array counts as zero, so that check-in task keeps the
    // ordinary layout.
    return task.optString("kind") == "check_in" && (task.optJSONArray("check_in_ranges")?.length() ?: 0) > 0
}

/**
 * The card of a range-based check-in task: title, status, the next seven days from the ranges and
 * the action (claim first, then go).
 */
@Composable
fun CheckInCard(entry: JSONObject, busy: Boolean, canClaim: Boolean, canGo: Boolean, statusText: String, onClaim: () -> Unit, onGo: () -> Unit) {
    val palette = LocalRowColors.current
    val task = entry.getJSONObject("task")
    // A missing check_in_day defaults to 1, and zero or negative values are raised to 1, so -2
    // becomes 1.
    val day = entry.optInt("check_in_day", 1).coerceAtLeast(1)
    Column(Modifier.fillMaxWidth().background(palette.cardBackground, RoundedCornerShape(16.dp)).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(TaskLocalizer.localizeTaskField(task, "name", Strings.instance.currentLanguage().code()), color = palette.taskTitle, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(statusText, color = palette.mutedText, fontSize = 12.sp)
        CheckInRewardStrip(TaskCenterCardsKt.checkInRangeRewards(task, day), day, canClaim, firstDay = day)
        // Claim wins when both actions are allowed. The button is disabled while busy or when
        // neither is allowed; with canClaim false and canGo true, a tap calls onGo.
        AppButton(onClick = { if (canClaim) onClaim() else onGo() }, modifier = Modifier.fillMaxWidth(), enabled = !busy && (canClaim || canGo)) {
            Text(if (canClaim) Strings.text("copy_ea96728e2f6e") else Strings.text("account_347fa28b3b2a"))
        }
    }
}
