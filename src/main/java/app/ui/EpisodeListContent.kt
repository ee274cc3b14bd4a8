/*
 * Builds the watching panel for a content preference, keyed by the scope the preference maps to.
 * Shared single-slot arrays carry callbacks between panels: this panel stores its exit action in
 * videoInfoSource and clears episodeInfoSource after composing. The caller owns the query, video
 * info, loading and ready states, which supply the panel's title, loaded content and armed flag.
 */
package app.ui

import android.content.Context
import app.attest.SecureSessionClient
import app.media.ContentPreference
import app.media.ContentRepository
import app.media.ContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

private class ScopedWatchingPanel(
    private val session: SecureSessionClient,
    private val onBack: () -> Any?,
    private val onWallet: () -> Any?,
    private val pendingState: PendingStateHolder,
    private val episodeInfoSource: Array<(() -> Any?)?>,
    private val context: Context,
    private val query: MutableState<String>,
    private val videoInfo: MutableState<RiskReturnContext?>,
    private val videoInfoSource: Array<(() -> Any?)?>,
    private val loadingFlag: MutableState<Boolean>,
    private val readyFlag: State<Boolean>,
) : (ContentPreference, () -> Any?, Composer, Int) -> Unit {
    @Composable
    override fun invoke(preference: ContentPreference, openEdition: () -> Any?, composer: Composer, changed: Int) {
        val scope = ContentScope.FACTORY.create(preference)
        // When the preference maps to a different scope, the repository and edition text
        // remembered inside this block are discarded, so each scope starts fresh.
        androidx.compose.runtime.key(scope) {
            // Forget the other panel's pending action after each composition.
            androidx.compose.runtime.SideEffect { episodeInfoSource[0] = null }
            // Also rebuilt when the session changes.
            val repository = remember(session, scope) { ContentRepository(context, session, scope) }
            val text = rememberSaveable { mutableStateOf("") }
            // Armed while loading or once ready; closing content sets videoInfo to null through a
            // lambda that is remembered once.
            WatchingPanel(
                session = session, repository = repository, title = readQuery(query), edition = text, onBack = onBack, onWallet = onWallet,
                wallet = 0L, onWalletChange = { }, onContentLoaded = readVideoInfo(videoInfo),
                onDismissContent = remember { { setVideoInfo(videoInfo, null) } }, onRegisterExitAction = { videoInfoSource[0] = it },
                armed = readLoadingFlag(loadingFlag) || readReadyFlag(readyFlag), onIdentity = openEdition, pendingState = pendingState,
            )
        }
    }
}
