/*
 * Applies a chosen name as the search text and returns the filter to its default: route "全部",
 * loading flag off and no selected items.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class FilterNameHandler(private val searchText: MutableState<String>, private val routeKey: MutableState<String>, private val loadingFlag: MutableState<Boolean>, private val selectedItems: MutableState<Set<String>>) : (String) -> Unit {
                    override fun invoke(name: String) : Unit{
                        searchText.value = name
                        routeKey.value = "全部"
                        loadingFlag.value = false
                        selectedItems.value = emptySet()
                    }
                }
