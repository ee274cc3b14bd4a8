/*
 * Flattens an AnimeFilterState into a five-item list of its ids, in a fixed order, for saveable
 * state.
 */
package app.ui

import androidx.compose.runtime.saveable.SaverScope

private object AnimeFilterStateSaver : (SaverScope, AnimeFilterState) -> List<Any?> {
    override fun invoke(scope: SaverScope, value: AnimeFilterState): List<Any?> {
        return listOf(value.categoryId, value.areaId, value.yearId, value.genreId, value.sortId)
    }
}
