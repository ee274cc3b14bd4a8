/*
 * Renders a list item that shows a progress indicator centered in a fixed-height box.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class FeedbackItemContent(private val modifier: Modifier) {
    @Composable
    fun Content(item: LazyItemScope) {
        // Appends a fixed 180 dp height to the caller's modifier; the indicator sits in the center
        // of that box.
        Box(
            modifier = modifier.height(height = 180.dp),
            contentAlignment = Alignment.Center,
        ) {
            ProgressIndicator()
        }
    }
}
