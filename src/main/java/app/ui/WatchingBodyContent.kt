/*
 * Composes the watching body by clearing a shared action slot after each composition and starting
 * a one-time effect. It also builds a repository keyed on the source and line text, then renders
 * AnimeModeHost.Content inside AppTheme with remembered callback objects.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import app.attest.SecureSessionClient
import app.media.AnimeRepository
import app.media.ContentRepository
import app.media.PlaybackHistory

/**
 * Holds the states and shared callback slots that the watching body needs, and renders it through
 * AnimeModeHost inside the accent theme.
 */
internal class WatchingBodyContent(
    private val context: Context,
    private val secureClient: SecureSessionClient,
    private val clearActions: Array<(() -> Unit)?>,
    private val queryState: MutableState<Boolean>,
    private val sourceState: MutableState<String>,
    private val lineState: MutableState<String>,
    private val contentRepo: ContentRepository,
    private val history: PlaybackHistory,
    private val onExit: () -> Unit,
    private val episodeInfoState: MutableState<String>,
    private val subtitleState: MutableState<List<String>>,
    private val fullscreenState: MutableState<Boolean>,
    private val speedState: MutableState<AnimeLoginReturnContext?>,
    private val clearHolder: Array<(() -> Any?)?>
) {
    @Composable
    fun renderWatchingBody(openMode: () -> Unit, enterMainland: (() -> Unit) -> Unit) {
        // SideEffect runs after every successful composition, so this slot is emptied on each
        // recomposition, not only once.
        SideEffect { clearActions[0] = null }
        val focusRequester = remember { SearchEffectStarter(queryState) }
        // The starter object is itself the effect; keyed on Unit, it runs once on entering
        // composition and is disposed when the body leaves.
        DisposableEffect(Unit, focusRequester)
        val overseasSource = WatchingContent.getSearchText(sourceState)
        val selectedLine = WatchingContent.getSelectedLine(lineState)
        // The two texts are only keys: the repository is built from context and secureClient
        // alone, but a change to either text rebuilds it.
        val repository = remember(overseasSource, context, secureClient, selectedLine) { AnimeRepository(context, secureClient) }
        AppTheme {
            // Keyed on the three objects it captures, so the handler is replaced whenever any of
            // them is a different instance.
            val submitEpisode = remember(enterMainland, episodeInfoState, subtitleState) {
                SearchSubmitHandler(enterMainland, episodeInfoState, subtitleState)
            }
            // No pending auto-play is handed on while fullscreen
            val autoPlay = if (WatchingContent.isFullscreen(fullscreenState)) null else WatchingContent.getAutoPlay(speedState)
            val stopAutoPlay = remember { SearchResetAction(speedState) }
            // SearchCallbackSetter is created anew on each recomposition, handing AnimeModeHost a
            // fresh object that writes into clearHolder.
            AnimeModeHost.Content(
                repository, contentRepo, history,
                openMode,
                onExit,
                submitEpisode,
                autoPlay, stopAutoPlay,
                SearchCallbackSetter(clearHolder)
            )
        }
    }
}
