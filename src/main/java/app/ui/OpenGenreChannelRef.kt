/*
 * Passes its two ints and string, in order, to searchNav.openChannelGenre.
 */
package app.ui

internal class OpenGenreChannelRef(private val searchNav: SearchNavState) : (Int, Int, String) -> Unit {
    override fun invoke(p1: Int, p2: Int, p3: String) {
        searchNav.openChannelGenre(p1, p2, p3)
    }
}
