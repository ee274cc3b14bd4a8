/*
 * Shows a request-failure notice as a lazy list item, using the failure given at construction and
 * the current toggled value read on each composition.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class FeedbackRecordActionsContent(
    private val modifier: Modifier,
    private val error: UiRequestFailure,
    private val counter: MutableIntState,
    private val toggled: MutableState<Boolean>,
) {
    @Composable
    fun Content(item: LazyItemScope) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The lambda passed in adds one to counter each time the notice calls it; the failure
            // itself is never cleared here.
            AppRequestNotice.showNotice(error, toggled.value, false, {
                counter.intValue = counter.intValue + 1
            }, currentComposer, 0, 0)
        }
    }
}
