/*
 * Resets the display preferences to fixed values (0.6f, 2, 2, 2, true, false), while keeping the
 * current blocking flag and word list.
 */
package app.ui

class CopyStateAction(
    private val onChange: (DanmakuPreferences) -> Unit,
    private val prefs: DanmakuPreferences
) : () -> Unit {

    override fun invoke() {
        onChange(
            DanmakuPreferences(0.6f, 2, 2, 2, true,
                /* blocking = */ prefs.blocking, /* words = */ prefs.words,
                false
            )
        )
    }
}
