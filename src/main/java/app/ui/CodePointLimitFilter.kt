/*
 * Accepts an edited text field value only when TextInputRules allows its text and its Unicode code
 * point count is within the current maximum; otherwise the previous value stays.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class CodePointLimitFilter(
    private val maxState: MutableState<Int>,
    private val textState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        val text = value.text
        if (TextInputRules.isAllowed(text) && text.codePointCount(0, text.length) <= maxState.value) {
            textState.value = value
        }
    }
}
