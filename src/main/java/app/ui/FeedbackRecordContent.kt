/*
 * Shows the current request failure from errorState as a lazy list item, reading both errorState
 * and unread on each composition so the notice follows their latest values.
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

internal class FeedbackRecordContent(
    private val modifier: Modifier,
    private val counter: MutableIntState,
    private val errorState: MutableState<UiRequestFailure?>,
    private val unread: MutableState<Boolean>,
) {
    @Composable
    fun Content(item: LazyItemScope) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Content must only be composed while errorState holds a failure, because a null value
            // throws here. The lambda adds one to counter.
            AppRequestNotice.showNotice(errorState.value!!, unread.value, false, {
                counter.intValue = counter.intValue + 1
            }, currentComposer, 0, 0)
        }
    }
}
