/*
 * Shows the account screen with a header, using one retry action for both sign-in and back.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.media.ContentRepository
import app.media.PlaybackHistory

internal class PlayerOverlayContent(
    private val repository: ContentRepository,
    private val history: PlaybackHistory,
    private val videoInfo: MutableState<RiskReturnContext?>,
    private val episodeInfo: MutableState<AnimeLoginReturnContext?>,
    private val flag: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Keyed on the video info state object, so the same ContentRetry survives recomposition
        // until a different state instance is passed.
        val retry = remember(videoInfo) { ContentRetry(videoInfo, episodeInfo, flag) }
        AccountScreen(repository, history, showHeader = true, onSignedIn = retry, onBack = retry)
    }
}
