/*
 * Builds a callback that makes the record captured at construction the current selection,
 * replacing any previous one.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AnimeFeedbackRecord

private class SelectFeedbackRecordAction(
    private val record: AnimeFeedbackRecord,
    private val selected: MutableState<AnimeFeedbackRecord?>,
) : () -> Unit {
    override fun invoke() {
        selected.value = record
    }
}
