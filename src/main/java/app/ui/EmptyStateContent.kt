/*
 * Renders the empty-list message inside a lazy list item, aligned top-start within the caller's
 * modifier.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.account.Strings

internal class EmptyStateContent(private val modifier: Modifier) {
    @Composable
    fun Content(item: LazyItemScope) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The text is looked up by key from Strings each time this composes.
            MessageEmptyState(Strings.text("anime_feedback_records_empty"))
        }
    }
}
