package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.media.ContentRepository
import app.media.PlaybackHistory

private class PlayerOverlayContent(
    private val repository: ContentRepository,
    private val history: PlaybackHistory,
    private val videoInfo: MutableState<RiskReturnContext?>,
    private val episodeInfo: MutableState<AnimeLoginReturnContext?>,
    private val flag: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        AccountScreen(repository, history, embedded = true, explicitInternational = remember(videoInfo) { Content(videoInfo) }, inlineRetry = remember(videoInfo) { ContentRetry(videoInfo, episodeInfo, flag) })
    }
}
