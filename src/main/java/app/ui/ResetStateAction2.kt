/*
 * Callback that resets both held states together: the Boolean goes to false and the text is
 * cleared.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ResetStateAction2(
    private val synced: MutableState<Boolean>,
    private val source: MutableState<String>,
) : () -> Unit {
    fun resetState() {
        synced.value = false
        source.value = ""
    }

    override fun invoke() {
        resetState()
    }
}
