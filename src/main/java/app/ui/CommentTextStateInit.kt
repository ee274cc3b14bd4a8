/*
 * Each invocation creates a new mutable TextFieldValue state holding empty text, with the default
 * zero selection and no composition.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

internal object CommentTextStateInit : () -> MutableState<TextFieldValue> {
    override fun invoke(): MutableState<TextFieldValue> {
        return mutableStateOf(TextFieldValue(""))
    }

}
