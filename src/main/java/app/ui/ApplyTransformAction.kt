/*
 * When invoked, it reads the current plan field value, passes it through PlanOps.transform and
 * stores the result back in the same state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ApplyTransformAction(private val planState: MutableState<TextFieldValue>) : () -> Unit {
    override fun invoke() {
        CommentActions.setPlanState(
            planState,
            PlanOps.transform(CommentActions.getPlanState(planState))
        )
    }
}
