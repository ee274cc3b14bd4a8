/*
 * Composable row content that shows a formatted counter line followed by two icon buttons: one
 * transforms the plan field and the other resets two panel flags. It is drawn in a RowScope, so
 * the caller's Row lays the three children out horizontally.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings

class KeypadRowContent(
    private val label: String,
    private val themeColors: ThemeColors,
    private val enabled: Boolean,
    private val planState: MutableState<TextFieldValue>,
    private val countState: MutableState<Int>,
    private val firstFlag: MutableState<Boolean>,
    private val secondFlag: MutableState<Boolean>
) {
    @Composable
    fun RowScope.drawKeypadRow() {
        Text(
            Strings.text("", *arrayOfNulls<Any>(2).apply {
                    // Counts Unicode code points rather than UTF-16 chars, so a surrogate pair
                    // counts once: "a😀" gives 2, not 3.
                    this[0] = label.codePointCount(0, label.length)
                    // The second format argument is the count state, read during composition, so
                    // the text recomposes when the count changes.
                    this[1] = CommentActions.getIntState(countState)
                }),
            color = themeColors.textColor,
            fontSize = 12.sp,
            maxLines = 1
        )
        val editModifier = Modifier.size(36.dp).appClickable(
            enabled = enabled,
            onClickLabel = Strings.text(""),
            role = Role.Button,
            onClick = remember(planState) { ApplyEditAction(planState) }
        )
        Box(modifier = editModifier, contentAlignment = Alignment.Center) {
            playerIcon("backspace", Modifier.size(20.dp), themeColors.iconColor, Strings.text(""))
        }
        val closeModifier = Modifier.size(36.dp).appClickable(
            onClickLabel = Strings.text(""),
            role = Role.Button,
            onClick = remember { ResetPanelFlagsAction(firstFlag, secondFlag) }
        )
        Box(modifier = closeModifier, contentAlignment = Alignment.Center) {
            playerIcon("down", Modifier.size(20.dp), themeColors.iconColor, Strings.text(""))
        }
    }
}
