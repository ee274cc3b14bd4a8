/*
 * Renders a host section as a composable function object: invoking it installs a back handler,
 * provides a message callback to everything below it through a composition local, and lays out the
 * chosen mode's body under an optional overlay. The session and mode come from the timestamp and
 * modeState holders each time renderHost runs. The mode's key does two jobs: it picks the label
 * and it keys the saveable state, so each mode keeps its own saved UI state. The body itself is
 * supplied from outside through callbacks.modeContent.
 */
package app.ui

import app.account.AppTexts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.CoroutineScope
import app.media.ContentPreference
import app.media.ContentPreferenceStore
import app.media.ContentScope
import androidx.activity.compose.BackHandler
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

internal class EditionHostSection(
    private val reporter: DrawerState,
    private val prefs: ContentPreference?,
    private val scope: CoroutineScope,
    private val edition: MutableState<ContentPreference?>,
    private val busy: MutableState<Boolean>,
    private val timestamp: MutableState<KeyedTimeout?>,
    private val modeState: MutableState<ContentMode>,
    private val stateHolder: SaveableStateHolder,
    private val themeColors: ThemeColors,
    private val itemAction: Function4<*, *, *, *, *>,
    private val showSettings: MutableState<Boolean>,
    private val flagA: MutableState<Boolean>,
    private val counter: MutableIntState,
    private val menuAction: Function3<*, *, *, *>,
    private val selectAction: Function1<*, *>,
    private val flagB: MutableState<Boolean>,
    private val active: MutableState<Boolean>,
    private val index: MutableLongState,
    private val pageIndex: MutableIntState,
    private val detailAction: Function4<*, *, *, *, *>,
    private val selected: MutableState<Boolean>,
    private val offset: MutableIntState,
    private val text: AppTexts,
    private val refreshing: MutableState<Boolean>,
    private val hovered: MutableState<Boolean>,
    private val expanded: MutableState<Boolean>,
    private val pending: MutableState<Boolean>,
    private val store: ContentPreferenceStore,
    private val exitHandler: ContentModeExitHandler,
    private val callbacks: EditionCallbacks
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = renderHost()

    @Composable
    private fun renderHost() {
        // The handler is enabled only while the drawer is open, so other back presses reach other
        // handlers.
        BackHandler(reporter.isOpen, ::checkAccess)
        val session = readSession(timestamp)
        val mode = readSelection(modeState)
        // In ANIME mode the label is that mode's key. Otherwise it is the edition derived from
        // prefs, or null when prefs is null.
        val label = if (mode == ContentMode.ANIME) ContentMode.ANIME.key else prefs?.let {
            ContentScope.Companion.fromPreference(it).getEdition()
        }
        // The provided lambda captures this composition's label and session. A descendant that
        // reads the local without this provider gets the default empty lambda.
        CompositionLocalProvider(getAccessFlow() provides { showMessage(label, session) }) {
            EditionBodyContent(session)
        }
    }

    // Back press handler: closes the drawer, unless a switch runs.
    private fun checkAccess() {
        CheckAccessAction(scope, busy, flagA, reporter)()
    }

    private fun showMessage(label: String?, session: KeyedTimeout?) {
    }

    @Composable
    private fun EditionBodyContent(session: KeyedTimeout?) {
        Box(Modifier.fillMaxWidth().background(Color.Black)) {
            // Keying by the mode's key swaps the saved state when the mode changes, and restores
            // each mode's state when it is shown again.
            stateHolder.SaveableStateProvider(readSelection(modeState).key) {
                ModeContent()
            }
            // Overlay with an indicator, shown while a session is set.
            if (session != null) {
                // matchParentSize makes the black layer cover the whole body drawn before it, with
                // the indicator centred on top.
                Box(
                    Modifier.matchParentSize().background(Color.Black).pointerInput(Unit) {},
                    contentAlignment = Alignment.Center
                ) {
                    ProgressIndicator(color = Color.White)
                }
            }
        }
    }

    @Composable
    private fun ModeContent() {
        callbacks.modeContent()
    }
}

/** What the host's section draws: the body of the chosen mode and edition. */
internal class EditionCallbacks(val modeContent: @Composable () -> Unit)

/** The host's message callback (the edition or mode it shows), handed to the body below it. */
private val LocalEditionMessage = staticCompositionLocalOf<() -> Unit> { {} }

/**
 * Exposes the private local, so code elsewhere can provide or read it only through this accessor.
 */
internal fun getAccessFlow(): ProvidableCompositionLocal<() -> Unit> = LocalEditionMessage
