/*
 * Handles a tap on the block-word entry: while blocking is off, a tap only turns blocking on, and
 * once it is on, each tap opens the picker by setting colorPickerOpen.
 */
package app.ui

import androidx.compose.runtime.MutableState

class WordActionHandler(
    private val prefs: DanmakuPreferences,
    private val onChange: (DanmakuPreferences) -> Unit,
    private val colorPickerOpen: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if (!prefs.blocking) onChange(prefs.copy(prefs.opacity, prefs.speed, prefs.rows, prefs.size, prefs.avoidVideo, true, prefs.words, prefs.showInCleanMode))
        else colorPickerOpen.value = true
    }
}
