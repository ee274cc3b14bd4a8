/*
 * A callback that empties the text content, reply and input states, then sets the search state to
 * the search value captured at construction.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ClearFieldsAction(
    private val searchValue: String,
    private val textContent: MutableState<String>,
    private val replyText: MutableState<String>,
    private val inputText: MutableState<String>,
    private val searchState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        CommentActions.setTextContent(textContent, "")
        CommentActions.setReplyText(replyText, "")
        CommentActions.setInputText(inputText, "")
        // The search value is fixed when the action is built, so later changes at its source do
        // not reach this reset.
        CommentActions.setSearchText(searchState, searchValue)
    }
}
