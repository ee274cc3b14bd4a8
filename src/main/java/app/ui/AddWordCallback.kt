/*
 * Adds a typed word to the word list and turns blocking on, then hands the updated copy of prefs
 * to onChange.
 */
package app.ui

class AddWordCallback(
    private val prefs: DanmakuPreferences,
    private val onChange: (DanmakuPreferences) -> Unit
) : (String) -> Unit {

    override fun invoke(word: String) {
        // Nothing is sent when findMatch returns non-null for this word and the current words.
        if (BlockWordSearch.findMatch(word, prefs.words) == null) {
            onChange(prefs.copy(prefs.opacity, prefs.speed, prefs.rows, prefs.size, prefs.avoidVideo, true, prefs.words + word, prefs.showInCleanMode))
        }
    }
}
