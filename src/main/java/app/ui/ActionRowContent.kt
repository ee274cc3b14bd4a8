/*
 * Composable confirm button whose single click handler sets the favorite flag true, sets the empty
 * flag false and sets the migrated state true, in that order.
 */
package app.ui

internal class ActionRowContent(
    private val favoriteState: androidx.compose.runtime.MutableState<Boolean>,
    private val emptyState: androidx.compose.runtime.MutableState<Boolean>,
    private val migratedState: androidx.compose.runtime.MutableState<Boolean>
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override operator fun invoke() {
        AppDialogButton(
            onClick = {
                app.ui.setFavoriteFlag(favoriteState, true)
                app.ui.setEmptyFlag(emptyState, false)
                app.ui.setMigrated(migratedState, true)
            },
            content = app.ui.DialogButtonContents.confirm()
        )
    }
}
