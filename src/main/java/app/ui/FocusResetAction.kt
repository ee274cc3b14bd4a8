/*
 * Suspend action that requests focus on the held FocusRequester.
 */
package app.ui

import androidx.compose.ui.focus.FocusRequester

class FocusResetAction(private val focus: FocusRequester) {
    suspend operator fun invoke() {
        focus.requestFocus()
    }
}
