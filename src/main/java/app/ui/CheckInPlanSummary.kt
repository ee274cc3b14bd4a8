package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.account.Strings
import org.json.JSONObject

/** One line under the check-in strip: the days checked in and how the plan's rewards go on. */
@Composable
fun CheckInPlanSummary(plan: JSONObject, totalDays: Int) {
    val days = plan.optJSONArray("check_in_rewards")?.length() ?: 0
    val end = if (plan.optString("check_in_end") == "hold") Strings.text("check_in_end_hold") else Strings.text("check_in_end_repeat")
    Text(Strings.text("account_check_in_days", totalDays) + if (days > 0) " · " + Strings.text("check_in_plan_days", days) + " · " + end else "",
        color = LocalRowColors.current.mutedText, fontSize = 11.sp)
}
