package app.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

/**
 * What the personal lists share while they sync: the category chosen on the page ("收藏" and the
 * other lists) and the pager over the categories.
 */
class SyncConfig(
    val selectedCategory: MutableState<String>,
    val categoryPager: PagerState,
)
