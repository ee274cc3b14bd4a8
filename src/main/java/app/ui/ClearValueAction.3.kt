/*
 * Sets the selected record to null and nothing else; repeated calls leave it null.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AnimeFeedbackRecord

private class ClearSelectedRecordAction(private val selected: MutableState<AnimeFeedbackRecord?>) : () -> Unit {
    override fun invoke() {
        selected.value = null
    }
}
