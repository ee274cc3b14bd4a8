/*
 * Shows the submit button's label, choosing between the submitting and submit strings from Strings
 * according to a shared Boolean state.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.account.Strings

class FeedbackSubmitButton(private val submitting: androidx.compose.runtime.MutableState<Boolean>) {
    @Composable fun renderSubmitButton(scope: RowScope) {
        // Reading the flag during composition lets the label recompose whenever the flag changes.
        Text(
            if (readSubmitting(submitting)) Strings.text("anime_feedback_submitting") else Strings.text("anime_feedback_submit"),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

private fun readSubmitting(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value
