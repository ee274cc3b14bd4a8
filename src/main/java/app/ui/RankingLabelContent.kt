/*
 * Draws a one-line label made of a text and a small downward V arrow, both tinted with the given
 * color, and reports the row's measured width back through a mutable state. The text shows the
 * selected item's name only when the category-name state is non-blank and a selected item exists.
 * In every other case it falls back to one fixed localized string. The width is written each time
 * layout positions the row, so readers of that state get a value only after the first layout pass.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import org.json.JSONObject

@Composable
fun RowScope.RankingLabelContent(
    secondWidthState: MutableState<Float>,
    selectedItem: JSONObject?,
    textColor: Color,
    categoryNameState: MutableState<String>
) {
    val density = LocalDensity.current
    Row(
        modifier = Modifier.onGloballyPositioned {
            // The width is in pixels, read from the row's bounds in root coordinates.
            setSecondWidthState(secondWidthState, it.boundsInRoot().width) // 记录实际宽度
        },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 显示文字
        val displayText = if (getCategoryName(categoryNameState).isBlank())
            // A blank category name forces the fallback even when an item is selected; for
            // example, category "" with an item named Hot still shows the fallback text.
            Strings.text("play_515559957fd3")
        else selectedItem?.let { itemTitle(it) }
            ?: Strings.text("play_515559957fd3")

        Text(
            text = displayText,
            fontSize = 14.sp,
            color = textColor,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .widthIn(max = 120.dp * density.fontScale) // 最大宽度随字体缩放
        )
        // 下拉箭头
        Canvas(modifier = Modifier.size(10.dp, 6.dp)) {
            val path = androidx.compose.ui.graphics.Path()
            // 画 V 形折线
            path.moveTo(1.dp.toPx(), 1.dp.toPx())
            // The apex sits at the horizontal center, 1dp above the bottom, and the ends sit 1dp
            // inside the top corners; in the 10x6dp box the arrow spans x 1..9dp and y 1..5dp.
            path.lineTo(size.width / 2, size.height - 1.dp.toPx())
            path.lineTo(size.width - 1.dp.toPx(), 1.dp.toPx())
            // 画描边
            drawPath(
                path = path,
                color = textColor,
                style = Stroke(
                    width = 1.5.dp.toPx(),
                    cap = StrokeCap.Round,
                    join = StrokeJoin.Round
                )
            )
        }
    }
}

private fun setSecondWidthState(state: MutableState<Float>, value: Float) {
    state.value = value
}

private fun getCategoryName(state: MutableState<String>): String = state.value

/**
 * If the name key is missing, optString returns its default instead of throwing.
 */
private fun itemTitle(item: JSONObject): String = item.optString("name")
