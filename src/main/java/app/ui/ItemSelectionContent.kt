/*
 * Emits no UI of its own. It starts a coroutine that resumes fetching episodes, handing on the
 * repository, the show, the list state and the shared mutable states. The effect is keyed on the
 * current int value, so each change to that value cancels the running fetch and starts a new one.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.media.ContentRepository
import app.media.Show
import androidx.compose.foundation.lazy.LazyListState

class ItemSelectionContent(private val intState: MutableIntState, private val repo: ContentRepository,
                           private val show: Show, private val comments: LazyListState,
                           private val flagA: MutableState<Boolean>,
                           private val flagB: MutableState<List<Show>>,
                           private val flagC: MutableState<Boolean>,
                           private val flagD: MutableState<String>) {
    @Composable
    fun LazyItemScope.Content() {
        LaunchedEffect(intState.intValue) {
            // intState is passed itself, not its value, so the callee can read or change the value
            // that keys this effect.
            resumeFetchEpisodes(repo, show, comments, flagA, intState, flagB, flagC, flagD)
        }
    }
}
