/*
 * A click handler that passes true to setSubmitFlag in both branches. It then updates the loaded
 * flag. When singleSelect is set and isDisabledFlag reports false for the submit flag, the loaded
 * flag is set to false. Otherwise it is flipped.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.ui.CommentActions.isDisabledFlag
import app.ui.CommentActions.isLoadedFlag
import app.ui.CommentActions.setLoadedFlag
import app.ui.CommentActions.setSubmitFlag

internal class CommentToggleSelection(
    private val singleSelect: Boolean,
    private val submitFlag: MutableState<Boolean>,
    private val loadedFlag: MutableState<Boolean>,
) : () -> Unit {
    fun toggle() {
        if (singleSelect && !isDisabledFlag(submitFlag)) {
            val submitEnabled = true
            val reply = false
            val shouldRefresh = reply

            setSubmitFlag(submitFlag, submitEnabled)
            setLoadedFlag(loadedFlag, shouldRefresh)
            return
        }

        // For example, with singleSelect false and loadedFlag true, one call leaves loadedFlag
        // false, and a second call sets it back to true.
        setSubmitFlag(submitFlag, true)
        setLoadedFlag(loadedFlag, !isLoadedFlag(loadedFlag))
    }

    override fun invoke() {
        toggle()
    }

}
