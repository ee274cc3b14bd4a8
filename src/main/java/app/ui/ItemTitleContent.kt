/*
 * Shows a progress indicator driven by a boolean state.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ItemTitleContent(private val state: MutableState<Boolean>) {
    @Composable
    fun LazyItemScope.Content() {
        ProgressIndicator(state.hasFlag())
    }
}

/**
 * Reading value during composition makes the item recompose when the state changes.
 */
private fun MutableState<Boolean>.hasFlag(): Boolean = value
