/*
 * Adapts switchAnime to a no-argument callback so the anime mode option can take a plain () ->
 * Unit as its click handler. It keeps the state holders rather than their values, so switchAnime
 * sees whatever those states contain when the click happens.
 */
package app.ui

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.account.AppTexts
import kotlinx.coroutines.CoroutineScope

/** Calls [switchAnime] with the captured values. */
class SwitchAnimeAction(
    private val onSwitch: FourArgLambda,
    private val scope: CoroutineScope,
    private val pending: MutableState<*>,
    private val flag2: MutableState<*>,
    private val selection: MutableState<*>,
    private val drawerState: DrawerState,
    private val gate: MutableState<*>,
    private val onModeChange: (Any?) -> Unit,
    private val exitHandler: ContentModeExitHandler,
    private val busy: MutableState<*>,
    private val timestamp: MutableLongState,
    private val counter: MutableIntState,
    private val active: MutableState<*>,
    private val hovered: MutableState<*>,
    private val checked: MutableState<*>,
    private val texts: AppTexts,
    private val modeStore: ContentModeExitHandler,
    private val retained: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        // Arguments follow the constructor order, which is also the order AnimeModeGroupContent
        // uses when it builds this action.
        switchAnime(onSwitch, scope, pending, flag2, selection, drawerState, gate, onModeChange, exitHandler, busy, timestamp, counter, active, hovered, checked, texts, modeStore, retained)
    }
}
