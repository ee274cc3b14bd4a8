/*
 * Calling it sets searchNav's downloads flag to true; it pops no detail page.
 */
package app.ui

internal class CloseDetailAction(private val searchNav: SearchNavState) : () -> Unit {
    override fun invoke() {
        searchNav.setDownloadsOpen(true)
    }
}
