package app.ui

import androidx.compose.runtime.MutableState

class WordActionHandler(
    private val prefs: DanmakuPreferences,
    private val onChange: (DanmakuPreferences) -> Unit,
    private val colorPickerOpen: MutableState<Boolean>
) : () -> Unit {

    /**
     * The first press only turns blocking on; once on, presses open the colour picker.
     */
    override fun invoke() {
        if (!prefs.blocking) onChange(prefs.copy(blocking = true))
        else colorPickerOpen.value = true
    }
}
