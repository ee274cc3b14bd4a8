package app.ui

/**
 * Keeps one swipe of the episode feed to one episode: [navigate] notes the selected episode when a
 * drag starts, and [resolveNext] names the episode beside it in the direction the pager moved.
 */
class EpisodeNavigator {
    private var start = -1

    fun navigate(selectedId: String?, ids: List<String>) {
        start = ids.indexOf(selectedId)
    }

    fun resolveNext(selectedId: String, ids: List<String>, currentVisible: String?): String? {
        val visible = ids.indexOf(currentVisible)
        val from = if (start >= 0) start else ids.indexOf(selectedId)
        if (visible < 0 || from < 0) return null
        return ids[from + (visible - from).coerceIn(-1, 1)]
    }
}

/**
 * The episode the settled feed selects: a pinned selection (one the screen made, the pager not
 * there yet) stays; otherwise the visible page is the selection.
 */
class EpisodeIndexResolver {
    fun resolve(selectedId: String, currentVisible: String?, selectedFlag: Boolean): String =
        if (selectedFlag || currentVisible == null) selectedId else currentVisible
}
