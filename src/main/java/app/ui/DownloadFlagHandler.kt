/*
 * Sets a flag and, when the flag is cleared, also drops the pending item, so no item stays pending
 * once the flag is false.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.PersonalItem

internal class DownloadFlagHandler(
    private val flagState: MutableState<Boolean>,
    private val pendingState: MutableState<PersonalItem?>,
) : (Boolean) -> Unit {
    fun applyFlag(value: Boolean) {
        flagState.value = value
        // Setting true leaves any pending item in place.
        if (!value) pendingState.value = null
    }

    override fun invoke(value: Boolean) { applyFlag(value) }
}
