/*
 * Dialog button that copies the results of the registered callbacks into shared state, then
 * dismisses the shared dialog.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.attest.Shared

internal class PlayerPanelContent(
    private val videoInfoSource: Array<(() -> Any?)?>,
    private val episodeInfoSource: Array<(() -> Any?)?>,
    private val videoInfo: MutableState<RiskReturnContext?>,
    private val episodeInfo: MutableState<AnimeLoginReturnContext?>,
    private val flag: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        AppDialogButton(
            {
                // An empty slot stores null, and a callback that returns an unrelated type makes
                // the cast throw; the flag is set only after both.
                setVideoInfo(videoInfo, videoInfoSource[0]?.invoke() as RiskReturnContext?); setEpisodeInfo(episodeInfo, episodeInfoSource[0]?.invoke() as AnimeLoginReturnContext?); setFlagStateG(flag, true)
                Shared.instance.dismiss()
            }, content = WatchingScreenLambdas.dialogButtonContent,
        )
    }
}
