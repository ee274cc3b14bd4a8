/*
 * Wraps launchPageLoadOptional in a no-argument callback that always passes the string
 * "international" right after panelOpen. Its fields and call match SwitchToMainlandAction's except
 * for that string. Any change to launchPageLoadOptional's parameter list must therefore be made in
 * both classes.
 */
package app.ui

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.account.AppTexts
import app.media.ContentPreferenceStore
import kotlinx.coroutines.CoroutineScope

/** Runs [launchPageLoadOptional] for "international", leaving its last parameter at its default. */
class SwitchToInternationalAction(
    private val scope: CoroutineScope,
    private val pageState: MutableState<*>,
    private val loading: MutableState<*>,
    private val ready: MutableState<*>,
    private val busy: MutableState<*>,
    private val onResult: (Any?) -> Unit,
    private val drawerState: DrawerState,
    private val locked: MutableState<*>,
    private val timestamp: MutableLongState,
    private val counter: MutableIntState,
    private val refreshing: MutableState<*>,
    private val visible: MutableState<*>,
    private val active: MutableState<*>,
    private val texts: AppTexts,
    private val editing: MutableState<*>,
    private val pending: MutableState<*>,
    private val store: ContentPreferenceStore,
    private val modeStore: ContentModeExitHandler,
    private val exitHandler: ContentEditionActions,
    private val panelOpen: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        // The holders are passed as objects, so launchPageLoadOptional reads and writes their
        // values as they stand at click time. Nothing is read in this class itself.
        launchPageLoadOptional(scope, pageState, loading, ready, busy, onResult, drawerState, locked, timestamp, counter, refreshing, visible, active, texts, editing, pending, store, modeStore, exitHandler, panelOpen, "international")
    }
}
