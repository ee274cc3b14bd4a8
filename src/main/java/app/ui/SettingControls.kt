/*
 * Two stateless settings controls drawn with the row palette from LocalRowColors: a labelled
 * slider and a switch. Neither keeps its own value. Each reports changes through its callback, so
 * the caller must store the new value and pass it back before the control moves.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A settings row with a slider: [label] and the current [valueText] above a slider over [range]
 * with [steps] stops between its ends (0 for a continuous one).
 */
@Composable
fun SettingSlider(
    label: String,
    valueText: String,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    steps: Int = 0,
    onValueChange: (Float) -> Unit,
) {
    val colors = LocalRowColors.current
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.weight(1f), color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text(valueText, color = colors.textSecondary, fontSize = 14.sp)
        }
        // The value is clamped before it is drawn, so a stored 2.5 over the range 0..2 puts the
        // thumb at 2; onValueChange still gets the slider's own positions. With steps = 3 over
        // 0..1, the stops fall at 0, 0.25, 0.5, 0.75 and 1.
        Slider(
            value = value.coerceIn(range.start, range.endInclusive),
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().semantics { contentDescription = label },
            valueRange = range,
            steps = steps,
            colors = SliderDefaults.colors(
                thumbColor = colors.accent,
                activeTrackColor = colors.accent,
                inactiveTrackColor = colors.track,
            ),
        )
    }
}

/** An on/off switch for a settings row; [label] is what accessibility services read for it. */
@Composable
fun SettingSwitch(checked: Boolean, label: String, onCheckedChange: (Boolean) -> Unit) {
    // The label goes into semantics only; the switch draws no visible text, so the row must show
    // its own label.
    val colors = LocalRowColors.current
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = Modifier.semantics { contentDescription = label },
        colors = SwitchDefaults.colors(
            checkedThumbColor = colors.onAccent,
            checkedTrackColor = colors.accent,
            uncheckedThumbColor = colors.surface,
            uncheckedTrackColor = colors.track,
        ),
    )
}
