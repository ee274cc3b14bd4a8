/*
 * Copies a language option's code into the first string state and its English name into the
 * second, both in one call.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.LanguageOption

class SyncTwoStatesAction(
    private val preference: LanguageOption,
    private val firstState: MutableState<String>,
    private val secondState: MutableState<String>
) {
    fun syncStates() {
        firstState.value = preference.code
        secondState.value = preference.nameEN
    }
}
