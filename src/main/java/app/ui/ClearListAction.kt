/*
 * Callback that replaces the held search results with a new empty ArrayList.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class ClearListAction(private val state: MutableState<ArrayList<DanmuSearchResult>>) : () -> Unit {
    override fun invoke() { WatchingContent.setSearchResults(state, ArrayList()) }
}
