/*
 * Renders a lazy-list empty-state message whose localized text depends on the page kind held in
 * shared state.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.account.Strings

internal class CommentLabel(private val pageKindState: MutableState<String>) {
    @Composable
    fun LazyItemScope.content() {
        MessageEmptyState(
            if (readPageKind(pageKindState) == "comment") {
                Strings.text("copy_50033b38142a")
            } else {
                Strings.text("account_f9efae75930b")
            },
        )
    }
}
