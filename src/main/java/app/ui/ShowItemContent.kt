/*
 * A lazy-list item that shows a text button when flagState is true and a progress indicator
 * otherwise. Each click on the button raises the shared counter by one through
 * IncrementCounterAction.
 */
package app.ui

import androidx.compose.material3.TextButton
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

internal class ShowItemContent(
    val counter: MutableIntState,
    private val flagState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        if (flagState.value) {
            // remember keyed on counter keeps one action across recompositions and creates a new
            // one only when a different counter is passed.
            val onClick = remember(counter) { IncrementCounterAction(counter) }
            TextButton(onClick, content = ShowDetailsSingletons.buttonContent)
        } else {
            // The colour is white at 85% opacity.
            ProgressIndicator(
                color = Color.White.copy(alpha = 0.85f),
            )
        }
    }
}
