/*
 * Handles a favourites sub-tab selection by storing the chosen key in routeKey. Choosing
 * favorite_updates while the tab text is "收藏" and a client exists also scrolls the list back to
 * the top.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.network.AnimeClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FavoriteItemSelectHandler(private val repo: AnimeClient?, private val scope: CoroutineScope, private val routeKey: MutableState<String>, private val tabText: MutableState<String?>, private val listState: LazyListState) : (String) -> Unit {
                    override fun invoke(it: String) {
                        routeKey.value = it
                        // The scroll is launched in scope because scrollToItem suspends; every
                        // other key only updates routeKey.
                        if (repo != null && tabText.value == "收藏" && it == "favorite_updates") {
                            scope.launch {
                                listState.scrollToItem(0)
                            }
                        }
                    }
                }
