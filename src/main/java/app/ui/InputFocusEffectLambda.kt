/*
 * Acts as a DisposableEffect body: entering the effect does nothing. On dispose it clears focus
 * and hides the soft keyboard, both through the Compose controller and through the platform
 * InputMethodManager.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class InputFocusEffectLambda(
    private val focusState: FocusManager,
    private val onHide: SoftwareKeyboardController?,
    private val context: Context,
    private val view: View,
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return object : DisposableEffectResult {
            // Clears focus and hides the soft keyboard when the effect leaves the composition.
            override fun dispose() {
                // Passing true forces focus to clear even if the focused node would otherwise keep
                // it.
                focusState.clearFocus(true)
                onHide?.hide()
                // The "as?" cast gives null when the service is missing or of another type, and
                // the hide call is then skipped.
                val manager = context.getSystemService("input_method") as? InputMethodManager
                manager?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
