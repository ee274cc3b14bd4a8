package app.ui

/**
 * Stores repeated mutable-state updates behind a named action type.
 */
class ClearFlagsAction(
    private val quiet: androidx.compose.runtime.MutableState<Boolean>,
    private val once: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        /** Applies the stored UI state mutations. */
        setFlagQuiet(quiet, value = false)
        setFlagOnce(once, value = false)
    }
}
