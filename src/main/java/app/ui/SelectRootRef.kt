/*
 * Forwards the given root name unchanged to searchNav.selectRoot on each call.
 */
package app.ui

internal class SelectRootRef(private val searchNav: SearchNavState) : (String) -> Unit {
    override fun invoke(p0: String) {
        searchNav.selectRoot(p0)
    }
}
