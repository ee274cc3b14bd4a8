package app.ui

/**
 * Stores repeated mutable-state updates behind a named action type.
 */
class FlagUpdateAction(
    private val zFlag: androidx.compose.runtime.MutableState<Boolean>,
    private val favoriteFlag: androidx.compose.runtime.MutableState<Boolean>,
    private val migrated: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        /** Applies the stored UI state mutations. */
        style(zFlag, value = false)
        setFavoriteFlag(favoriteFlag, value = true)
        setMigrated(migrated, value = true)
    }
}

private fun style(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}
