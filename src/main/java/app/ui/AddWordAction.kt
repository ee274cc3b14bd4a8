package app.ui

class AddWordAction(
    private val onChange: (DanmakuPreferences) -> Unit,
    private val prefs: DanmakuPreferences,
    private val word: String,
) : () -> Unit {

    /**
     * Removes `word` from the list; removing a word not present leaves the list unchanged.
     */
    override fun invoke() {
        onChange(prefs.copy(words = prefs.words - word))
    }
}
