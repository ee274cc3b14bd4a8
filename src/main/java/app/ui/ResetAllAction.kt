/*
 * Resets the filter to route "全部" with no selected items, and sets the loading flag to true.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class ResetAllAction(private val loadingFlag: MutableState<Boolean>, private val routeKey: MutableState<String>, private val selectedItems: MutableState<Set<String>>) : () -> Unit {
                    override fun invoke() : Unit{
                        loadingFlag.value = true
                        routeKey.value = "全部"
                        selectedItems.value = emptySet()
                    }
                }
