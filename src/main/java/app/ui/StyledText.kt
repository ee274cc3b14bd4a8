/*
 * Wraps Material 3 Text in one composable that takes colour, line limit, overflow and style
 * together, and fixes its JVM method name as StyledText.
 */
@file:Suppress("INAPPLICABLE_JVM_NAME")

package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/** A text drawn in [style] and [color], cut to [maxLines]. */
@Composable
@JvmName("StyledText")
fun StyledText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    maxLines: Int,
    overflow: TextOverflow,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle,
) {
    // A null onTextLayout is passed on as an empty lambda, so no layout callback runs; lines past
    // maxLines are cut as overflow says.
    Text(text, modifier, color = color, maxLines = maxLines, overflow = overflow, style = style, onTextLayout = onTextLayout ?: {})
}
