/*
 * Draws a tappable list of feedback types inside a backdrop and records the user's choice in
 * shared Compose state. The caller supplies kindState, labelState and a close callback, and
 * renderSheet wraps renderOptions in a padded column with trailing space. Each row compares its
 * option's kind with the current kindState value to choose its background, text colour, weight and
 * check mark. Because that value is read during composition, a write triggers recomposition and
 * moves the highlight. A tap writes the kind first, then the label, and then calls close.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip

class FeedbackSheetContent(private val colors: ThemeColors, private val kindState: androidx.compose.runtime.MutableState<String>, private val labelState: androidx.compose.runtime.MutableState<String>, private val selectedColor: Color) {
    @Composable
    fun renderSheet(close: () -> Unit) {
        AnimeBackdrop.render {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalAlignment = Alignment.Start) {
                renderOptions(close)
                Spacer(Modifier.height(10.dp))
            }
        }
    }

    /**
     * Each entry in feedbackTypes draws one row, and an empty list draws nothing.
     */
    @Composable private fun renderOptions(close: () -> Unit) {
        // Selecting a type stores its kind, clears the label and closes the sheet
        fun pick(option: FeedbackTypeOption) {
            writeKind(kindState, option.kind)
            writeLabel(labelState, "")
            close()
        }
        feedbackTypes.forEachIndexed { index, option ->
            val selected = readKind(kindState) == option.kind
            // Clip comes before background so the highlight gets rounded corners, and padding
            // comes after the click modifier so the padded area also takes taps.
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(if (selected) colors.accent else Color.Transparent)
                    .appClickable(role = Role.Button) { pick(option) }.padding(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    option.label,
                    Modifier.weight(1f),
                    color = if (selected) selectedColor else colors.text,
                    fontSize = 15.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                )
                if (selected) Text("✓", color = selectedColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            // With three options, indices 0 and 1 get a divider below them and index 2, the last,
            // does not.
            if (index != feedbackTypes.lastIndex) Divider(color = colors.divider.copy(alpha = 0.6f))
        }
    }
}

private fun readKind(state: androidx.compose.runtime.MutableState<String>): String = state.value

private fun writeKind(state: androidx.compose.runtime.MutableState<String>, value: String) {
    state.value = value
}
