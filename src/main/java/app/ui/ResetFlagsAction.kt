package app.ui

/**
 * Stores repeated mutable-state updates behind a named action type.
 */
class ResetFlagsAction(
    private val migrated: androidx.compose.runtime.MutableState<Boolean>,
    private val favoriteFlag: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        /** Applies the stored UI state mutations. */
        setMigrated(migrated, value = false)
        setFavoriteFlag(favoriteFlag, value = false)
    }
}
