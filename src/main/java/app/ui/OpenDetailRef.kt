/*
 * Forwards a query unchanged to searchNav.pushDetail, opening a detail page.
 */
package app.ui

internal class OpenDetailRef(private val searchNav: SearchNavState) : (String) -> Unit {
    override fun invoke(p0: String) {
        searchNav.pushDetail(p0)
    }
}
