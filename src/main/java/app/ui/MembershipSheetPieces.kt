/*
 * Builds the membership centre's lazy-list content as objects that add items to a LazyListScope
 * when invoked: a row of level chips, a row of plan chips for the chosen level, and the centre's
 * main list. The level and plan chips share two MutableStates, the chosen level code and the
 * chosen plan id. A level tap writes both, a plan tap writes only the plan, and the plan row
 * filters again on each read of the level state. A missing level_code counts as "vip" throughout,
 * so levels and plans without one fall together.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.ContentRepository
import app.media.MemberEntitlements
import app.media.MemberRights
import app.media.MembershipNames
import org.json.JSONObject

// The membership centre's list builders that its Java layout constructs by class (the button
// texts are in MembershipLabels.java).

/** A compiled item body (a Java Function3 over LazyItemScope) as the item content it is. */
@Suppress("UNCHECKED_CAST")
private fun asItem(block: Any): @Composable LazyItemScope.() -> Unit = block as @Composable LazyItemScope.() -> Unit

/** One chip of a level or plan row; the chosen one is outlined in [highlight]. */
@Composable
private fun Chip(text: String, selected: Boolean, highlight: Color, colors: ThemeColors, onClick: () -> Unit) {
    // The border is always drawn at 1 dp and is transparent when the chip is not chosen, so
    // choosing a chip changes only its colours and never its size.
    Text(
        text,
        Modifier.background(colors.surfaceVariant, RoundedCornerShape(8.dp))
            .border(1.dp, if (selected) highlight else Color.Transparent, RoundedCornerShape(8.dp))
            .appClickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
        color = if (selected) highlight else colors.textPrimary, fontSize = 13.sp,
    )
}

/** The row of member levels (one per level code); a tap chooses the level and its first plan. */
class LevelListBuilder(
    private val uniqueLevels: List<*>,
    private val highlight: Long,
    private val colors: ThemeColors,
    private val accent: Long,
    private val levelState: MutableState<String>,
    private val plans: List<*>,
    private val planState: MutableState<String>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The items have no key, so they are tracked by their position in uniqueLevels; an element
        // that is not a JSONObject makes the cast throw.
        scope.items(uniqueLevels.map { it as JSONObject }) { level ->
            val code = level.optString("level_code", "vip")
            Chip(MembershipNames.validateName(code, level.optString("level_name")), levelState.value == code, Color(highlight), colors) {
                levelState.value = code
                // Choosing a level also picks that level's first plan in list order, or "" when it
                // has none. For example, with plans [a: vip, b: svip, c: svip], a tap on svip sets
                // the plan to b.
                planState.value = plans.map { it as JSONObject }.firstOrNull { it.optString("level_code", "vip") == code }?.optString("id") ?: ""
            }
        }
    }
}

/** The plans of the chosen level, each with its length and price in coins. */
class FilteredLevelListBuilder(
    private val plans: List<*>,
    private val levelState: MutableState<String>,
    private val highlight: Long,
    private val colors: ThemeColors,
    private val planState: MutableState<String>,
    private val accent: Long,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // This is worked out again on each call from levelState, so the plan row follows the level
        // chosen in LevelListBuilder; when no plan matches, no chips appear.
        val shown = plans.map { it as JSONObject }.filter { it.optString("level_code", "vip") == levelState.value }
        scope.items(shown) { plan ->
            Chip(DurationFormat.formatDuration(plan.optLong("seconds")) + " · " + Strings.text("membership_coins", plan.optLong("coins")),
                planState.value == plan.optString("id"), Color(highlight), colors) { planState.value = plan.optString("id") }
        }
    }
}

/**
 * The centre's list: the member card, the notice, the member's rights and whether this member has
 * each, the levels, and the way to the redeem-code screen.
 */
class MembershipInfoContent(
    private val notice: String,
    private val memberInfo: JSONObject?,
    private val accent: AnimeColors?,
    private val appearance: AnimeAppearance,
    private val walletCoins: Long?,
    private val cheapestCoins: Long?,
    private val textColor: Long,
    private val api: ContentRepository,
    private val avatars: JSONObject,
    private val entitlements: MemberEntitlements?,
    private val detailsEnabled: Boolean,
    private val loading: Boolean,
    private val onRetry: (Any?) -> Unit,
    private val accentColor: Long,
    private val rights: MemberRights?,
    private val comparisonRows: List<*>,
    private val levels: List<*>,
    private val onRedeemCode: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The member card comes first under the fixed key "member". The keys "member", "notice",
        // "levels" and "redeem" must not equal any key from MembershipItemKey, because a lazy list
        // rejects duplicate keys.
        scope.item(key = "member", content = asItem(MembershipItem(accent, appearance, walletCoins, cheapestCoins, textColor, api, avatars, entitlements, detailsEnabled)))
        if (notice.isNotBlank()) scope.item(key = "notice") {
            Text(notice, Modifier.fillMaxWidth(), color = appearance.textSecondary, fontSize = 13.sp)
        }
        // Each right, and whether this member has it now.
        scope.items(comparisonRows.map { it as kotlin.Triple<*, *, *> }, key = { MembershipItemKey.INSTANCE.keyOf(it) }) { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Each row is a Triple whose first value is the right's name. Its third value
                // marks the right as held only when it is exactly true; anything else, null
                // included, shows an unhighlighted dash.
                ComparisonCell(row.first as String, false, false, Modifier.weight(2f))
                ComparisonCell(if (row.third == true) "✓" else "—", false, row.third == true, Modifier.weight(1f))
            }
        }
        // An empty level list leaves out the whole block. Each level shows only its name field,
        // which is "" when absent.
        if (levels.isNotEmpty()) scope.item(key = "levels") {
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                for (level in levels.map { it as JSONObject }) {
                    Text(level.optString("name"), color = appearance.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
        scope.item(key = "redeem") {
            // While loading, the row stays visible but ignores taps.
            Row(Modifier.fillMaxWidth().appClickable(enabled = !loading, onClick = onRedeemCode).padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(Strings.text("route_redeem"), Modifier.weight(1f), color = Color(accentColor), fontSize = 14.sp)
                Text("›", color = Color(accentColor), fontSize = 18.sp)
            }
        }
    }
}

@Composable
private fun ComparisonCell(text: String, prominent: Boolean, highlighted: Boolean, modifier: Modifier) {
    MembershipCenterLayoutKt.memberComparisonCell(text, prominent, highlighted, modifier, androidx.compose.runtime.currentComposer, 0, 0)
}
