/*
 * Hides the invalid-range flag, then calls onDismiss if one was given, otherwise reports default
 * ranges for fallbackMs through onRangeChange.
 */
package app.ui

import androidx.compose.runtime.MutableState

class DismissThenCallback(
    private val onDismiss: (() -> Unit)?,
    private val onRangeChange: (AnimeSkipRanges) -> Unit,
    private val fallbackMs: Long,
    private val invalidState: MutableState<Boolean>,
) : Function0<Unit> {
    fun dismissAndNotify() {
        // Cleared first, so the flag is reset whichever branch runs next.
        setInvalidRangeShown(invalidState, false)
        if (onDismiss != null) {
            onDismiss()
        } else {
            onRangeChange(AnimeSkipRanges.companion.defaultFor(fallbackMs))
        }
    }

    override fun invoke() = dismissAndNotify()
}
