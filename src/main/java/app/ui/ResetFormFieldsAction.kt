/*
 * Click action holding seven string form-field states and passing them, with the text "reset", to
 * resetFormFieldsAlias on each invocation.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class ResetFormFieldsAction(
    private val field1: MutableState<String>,
    private val field2: MutableState<String>,
    private val field3: MutableState<String>,
    private val field4: MutableState<String>,
    private val field5: MutableState<String>,
    private val field6: MutableState<String>,
    private val field7: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The state objects themselves are passed, not their current strings, so the callee works
        // on the caller's live fields.
        resetFormFieldsAlias(
            field1 = field1,
            field2 = field2,
            field3 = field3,
            field4 = field4,
            field5 = field5,
            field6 = field6,
            field7 = field7,
            text = "reset",
        )
    }
}
