/*
 * A no-argument callback that replaces the plan field value with PlanOps.transform applied to the
 * value current at the moment of the call.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ApplyEditAction(
    private val planState: MutableState<TextFieldValue>
) : () -> Unit {
    override operator fun invoke() {
        CommentActions.setPlanState(
            planState,
            PlanOps.transform(CommentActions.getPlanState(planState))
        )
    }
}
