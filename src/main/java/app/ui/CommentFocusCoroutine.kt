/*
 * A suspending step that either clears focus and hides the keyboard, or focuses the comment input
 * and shows the keyboard, depending on two flags.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

class CommentFocusCoroutine(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val disabledState: MutableState<Boolean>,
    private val loadedState: MutableState<Boolean>
) {
    suspend fun runWithScope(scope: CoroutineScope) {
        // Focus is dropped when the disabled flag is false or the loaded flag is true. Only
        // disabled true with loaded false reaches the focus branch.
        if (!CommentActions.isDisabledFlag(disabledState) || CommentActions.isLoadedFlag(loadedState)) {
            // Passing true forces focus to clear even if the focused node would keep it. The
            // keyboard controller may be null, and then the hide step is skipped.
            focusManager.clearFocus(true)
            keyboardController?.hide()
        } else {
            // Wait one frame so the input is attached before it takes focus.
            withFrameNanos { }
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }
}
