package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.attest.Shared

private class PlayerPanelContent(
    private val videoInfoSource: Array<(() -> Any?)?>,
    private val episodeInfoSource: Array<(() -> Any?)?>,
    private val videoInfo: MutableState<RiskReturnContext?>,
    private val episodeInfo: MutableState<AnimeLoginReturnContext?>,
    private val flag: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        AppDialogButton(
            {
                setVideoInfo(videoInfo, videoInfoSource[0]?.invoke() as RiskReturnContext?); setEpisodeInfo(episodeInfo, episodeInfoSource[0]?.invoke() as AnimeLoginReturnContext?); setFlag(flag, true)
                Shared.instance.dismiss()
            }, content = WatchingScreenLambdas.dialogButtonContent,
        )
    }
}
