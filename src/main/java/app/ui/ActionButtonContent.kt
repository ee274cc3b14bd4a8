/*
 * Draws a dismiss button that sets the shared response state to null; the button is disabled
 * whenever visible holds true.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal class ActionButtonContent(
    private val visible: MutableState<Boolean>,
    private val response: MutableState<JSONObject?>
) {
    @Composable
    fun Content() {
        AppDialogButton(
            onClick = { response.value = null },
            enabled = !visible.value,
            content = DialogButtonContents.dismiss()
        )
    }
}
