package app.ui

/**
 * Passes the root key unchanged to selectRoot on the held navigator.
 */
private class SelectRootRef(private val searchNav: AnimeBrowseNavigator) : (String) -> Unit {
    override fun invoke(p0: String) {
        searchNav.selectRoot(p0)
    }
}
