package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.account.AppTexts

private class RetryButtonSlot(
    private val texts: AppTexts
) : (RowScope, Composer, Int) -> Unit {
    fun renderRetryButton(scopeModifiers: RowScope, composer: Composer, changed: Int) {
        // Skips recomposition when the changed bits report no change and skipping is allowed. The
        // row scope itself is never used.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // This trace section is opened only while tracing, and is closed again below.
                traceEventStart(
                    -444126776,
                    changed,
                    -1,
                    "com.example.client.ui.ContentEditionHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ContentEditionHost.kt:475)"
                )
            }
            // The button label is looked up under the "retry" key. Every other Text argument is
            // left at its default.
            Text(
                resolveKey(texts, "retry"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    override fun invoke(scopeModifiers: RowScope, composer: Composer, changed: Int) {
        renderRetryButton(scopeModifiers, composer, changed)
    }
}
