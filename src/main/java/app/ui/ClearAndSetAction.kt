package app.ui

/**
 * Stores repeated mutable-state updates behind a named action type.
 */
class ClearAndSetAction(
    private val quiet: androidx.compose.runtime.MutableState<Boolean>,
    private val once: androidx.compose.runtime.MutableState<Boolean>,
    private val migrated: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        /** Applies the stored UI state mutations. */
        setFlagQuiet(quiet, value = false)
        setFlagOnce(once, value = false)
        setMigrated(migrated, value = true)
    }
}
