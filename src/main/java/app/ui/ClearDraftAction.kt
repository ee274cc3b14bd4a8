/*
 * A callback that resets the plan field to an empty TextFieldValue, which also drops any selection
 * and composition.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ClearDraftAction(private val planState: MutableState<TextFieldValue>) : () -> Unit {
    override fun invoke() {
        CommentActions.setPlanState(planState, TextFieldValue(""))
    }
}
