/*
 * Callback that hides a dialog by setting its visibility state to false.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class DialogHideAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { WatchingContent.setDialogVisible(state, false) }
}
