package app.ui

/**
 * Passes the arguments through in order: two Ints, then the String.
 */
private class OpenGenreChannelRef(private val searchNav: AnimeBrowseNavigator) : (Int, Int, String) -> Unit {
    override fun invoke(p1: Int, p2: Int, p3: String) {
        searchNav.openGenreChannel(p1, p2, p3)
    }
}
