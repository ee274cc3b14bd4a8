/*
 * When the observed element gains focus, sets loadingFlag to true and submitFlag to false; losing
 * focus changes neither flag.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusStateListener(
    private val loadingFlag: MutableState<Boolean>,
    private val submitFlag: MutableState<Boolean>,
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            loadingFlag.value = true
            submitFlag.value = false
        }
    }
}
