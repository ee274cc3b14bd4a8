/*
 * A no-argument callback that adds the fixed entry to the plan field through PlanOps.addEntry,
 * using the count read at call time, and stores the result. It sets no notice.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class UpdateEntryAction(
    private val entry: String,
    private val planState: MutableState<TextFieldValue>,
    private val countState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        CommentActions.setPlanState(
            planState,
            PlanOps.addEntry(
                CommentActions.getPlanState(planState),
                entry,
                CommentActions.getIntState(countState)
            )
        )
    }
}
