package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.account.Strings
import app.attest.Shared
import app.media.ContentRepository
import app.media.PlaybackHistory

// The risk login over the watching screen: when the server asks for a member login, a prompt offers it; its button
// (PlayerPanelContent) keeps where the user was and opens the login (PlayerOverlayContent) over the player.

internal object WatchingScreenLambdas {
    val dialogButtonContent: @Composable RowScope.() -> Unit = { Text(Strings.text("route_login")) }
}

internal fun setVideoInfo(state: MutableState<RiskReturnContext?>, value: RiskReturnContext?) {
    state.value = value
}

/** Closes the login over the player, signed in or not; the kept return contexts stay for the hosts that resume them. */
internal class ContentRetry(
    private val videoInfo: MutableState<RiskReturnContext?>,
    private val episodeInfo: MutableState<AnimeLoginReturnContext?>,
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setFlagStateG(flag, false)
    }
}

/** The risk login prompt while the server's request for a member login stands, then the login while [flag] is set. */
@Composable
internal fun RiskLoginPrompt(
    repository: ContentRepository,
    history: PlaybackHistory,
    videoInfoSource: Array<(() -> Any?)?>,
    episodeInfoSource: Array<(() -> Any?)?>,
    videoInfo: MutableState<RiskReturnContext?>,
    episodeInfo: MutableState<AnimeLoginReturnContext?>,
    flag: MutableState<Boolean>,
) {
    val asked by Shared.instance.settings.state.collectAsState()
    if (asked) {
        AppDialog(onDismissRequest = Shared.instance::dismiss, title = Strings.text("risk_login_required"),
            confirmButton = { PlayerPanelContent(videoInfoSource, episodeInfoSource, videoInfo, episodeInfo, flag)() })
    }
    if (flag.value) PlayerOverlayContent(repository, history, videoInfo, episodeInfo, flag)()
}
