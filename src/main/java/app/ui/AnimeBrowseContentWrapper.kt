/*
 * Wraps the home screen composable in a class that holds its repository, memory and callbacks, so
 * a caller can draw it by calling Content.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.media.AnimeRepository

internal class AnimeBrowseContentWrapper(
    private val repo: AnimeRepository,
    private val memory: AnimeMemory,
    private val onRefresh: () -> Unit,
    private val onSelect: (String, Boolean) -> Unit,
    private val onPageChanged: (String) -> Unit
) {
    @Composable
    fun Content() {
        AnimeHomeScreen(repo, memory, onRefresh, onSelect, onPageChanged)
    }
}
