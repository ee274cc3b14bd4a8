/*
 * Opens a drawer at most once, then suspends until cancelled and clears three flags on the way
 * out. Opening runs only when the active flag is set, the pinned flag is clear, and busy,
 * refreshing and locked are all false.
 */
package app.ui

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

class StateObserverCoroutine(
    private val activeFlag: Boolean,
    private val pinnedFlag: Boolean,
    private val editionFlow: DrawerState,
    private val busy: MutableState<Boolean>,
    private val locked: MutableState<Boolean>,
    private val refreshing: MutableState<Boolean>,
    private val visible: MutableState<Boolean>,
    private val panel: MutableState<Boolean>
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        if (activeFlag && !busy.value && !refreshing.value && !locked.value && !pinnedFlag) {
            refreshing.value = true
            // Opening suspends until the drawer's open animation ends, so the panel flags change
            // only after that.
            editionFlow.open()
            // The panel is marked shown but kept invisible, and becomes visible only after two
            // more frames have passed.
            visible.value = false
            panel.value = true
            withFrameMillis(NoOpLongConsumerA()::consumeLong)
            withFrameMillis(NoOpLongConsumerB()::consumeLong)
            visible.value = true
        }
        try {
            // Suspends until the scope is cancelled; the finally block then clears refreshing,
            // panel and visible whether or not the drawer was opened.
            awaitCancellation()
        } finally {
            // reset the flags once the effect leaves composition
            refreshing.value = false
            panel.value = false
            visible.value = false
        }
    }
}
