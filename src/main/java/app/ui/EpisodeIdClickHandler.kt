package app.ui

/** Listener for handle episode click. */
class EpisodeIdClickHandler(
    private val onDismiss:()->Unit,
    private val onEpisodeSelected:(String)->Unit
) {
    /** Executes episode click. */
    fun onEpisodeClick(id:String
    ) {
        // The sheet is dismissed before the episode id reaches the selection callback.
        onDismiss()
        onEpisodeSelected(id)
    }
}
