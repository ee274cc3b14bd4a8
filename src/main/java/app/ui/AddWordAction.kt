/*
 * Removes the captured word from the word list by passing onChange a copy of prefs whose words are
 * prefs.words minus word, with every other preference unchanged.
 */
package app.ui

class AddWordAction(
    private val onChange: (DanmakuPreferences) -> Unit,
    private val prefs: DanmakuPreferences,
    private val word: String,
) : () -> Unit {

    override fun invoke() {
        onChange(prefs.copy(prefs.opacity, prefs.speed, prefs.rows, prefs.size, prefs.avoidVideo, prefs.blocking, prefs.words - word, prefs.showInCleanMode))
    }
}
