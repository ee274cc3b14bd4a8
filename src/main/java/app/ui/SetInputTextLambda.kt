/*
 * A one-argument callback that stores each received string in the captured text state.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SetInputTextLambda(
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        CommentActions.setTextState(textState, text)
    }
}
