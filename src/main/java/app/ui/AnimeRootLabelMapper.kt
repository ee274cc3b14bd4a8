/*
 * Passes a string to animeRootLabel and returns its result unchanged.
 */
package app.ui

private object AnimeRootLabelMapper : (String) -> String {
    override fun invoke(p1: String): String = animeRootLabel(p1)
}
