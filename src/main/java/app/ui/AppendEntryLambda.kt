/*
 * Appends an entry to the plan text field when invoked with a string, and sets a notice depending
 * on whether the field already held that entry. The count state is passed to PlanOps.addEntry
 * without being changed.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.account.Strings

class AppendEntryLambda(
    private val planState: MutableState<TextFieldValue>,
    private val countState: MutableState<Int>,
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(entry: String) {
        val plan = PlanOps.addEntry(
            CommentActions.getPlanState(planState),
            entry,
            CommentActions.getIntState(countState)
        )
        // The notice is decided on the text as it was before the entry is added.
        val selected = PlanOps.containsEntry(CommentActions.getPlanState(planState).text, entry)
        // When the entry is absent, the notice is cleared to an empty string.
        val selection = if (selected) Strings.text("") else ""
        CommentActions.setNoticeText(textState, selection)
        CommentActions.setPlanState(planState, plan)
    }
}
