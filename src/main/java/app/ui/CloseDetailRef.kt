/*
 * On each call, pops the top detail page from searchNav.
 */
package app.ui

private class CloseDetailRef(private val searchNav: SearchNavState) : () -> Unit {
    override fun invoke() {
        searchNav.popDetail()
    }
}
