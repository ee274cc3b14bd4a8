/*
 * Rebuilds an AnimeFilterState from a saved list by position.
 */
package app.ui

private object AnimeFilterStateRestorer : (List<Any?>) -> AnimeFilterState {
    override fun invoke(value: List<Any?>): AnimeFilterState {
        // Needs at least five entries, three Int then two String; a wrong type throws
        // ClassCastException.
        return AnimeFilterState(
            value[0] as Int,
            value[1] as Int,
            value[2] as Int,
            value[3] as String,
            value[4] as String
        )
    }
}
