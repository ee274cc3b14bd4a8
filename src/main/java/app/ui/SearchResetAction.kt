/*
 * Resets episode info to null; setEpisodeInfo is the writer that PlayerPanelContent also uses to
 * store episode results.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class SearchResetAction(
    private val episodeInfo: MutableState<AnimeLoginReturnContext?>,
) : () -> Unit {
    override fun invoke() {
        setEpisodeInfo(episodeInfo, null)
    }
}

internal fun setEpisodeInfo(state: MutableState<AnimeLoginReturnContext?>, value: AnimeLoginReturnContext?) {
    state.value = value
}
