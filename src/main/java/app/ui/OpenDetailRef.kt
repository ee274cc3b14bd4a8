package app.ui

/**
 * Forwards the string unchanged to openDetail on the held navigator.
 */
private class OpenDetailRef(private val searchNav: AnimeBrowseNavigator) : (String) -> Unit {
    override fun invoke(p0: String) {
        searchNav.openDetail(p0)
    }
}
