package app.ui

/**
 * Display labels of the record tabs and quick actions on the "mine" page. The keys are the labels
 * themselves (the Chinese tab names), so a key is shown as it is.
 */
object RecordLabels {
    @JvmStatic
    fun label(key: String): String = key
}
