/*
 * Draws the playback chrome overlay along the bottom of a box, but only when a show is loaded and
 * stateQ, stateR, stateS and stateT are all false. The overlay gets a key handler built from
 * showChrome, visible and floatU, and has a top part and a bottom part. The constructor states are
 * only read or forwarded here. flagV, drama and stateX to stateA go to PlaybackChromeTop, and most
 * of the rest, with the show and scope, go to PlaybackChromeBottom.
 */
package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import app.media.Show
import kotlinx.coroutines.CoroutineScope

class PlaybackChromeContent(
    private val show: Show?,
    private val showChrome: Boolean,
    private val stateQ: androidx.compose.runtime.MutableState<Boolean>,
    private val stateR: androidx.compose.runtime.MutableState<Boolean>,
    private val stateS: androidx.compose.runtime.MutableState<Boolean>,
    private val stateT: androidx.compose.runtime.MutableState<Boolean>,
    private val floatU: androidx.compose.runtime.MutableIntState,
    private val flagV: androidx.compose.runtime.State<Boolean>,
    private val drama: DramaPlayer,
    private val stateX: androidx.compose.runtime.MutableState<String>,
    private val stateY: androidx.compose.runtime.MutableState<String>,
    private val stateZ: androidx.compose.runtime.MutableState<String>,
    private val stateA: androidx.compose.runtime.MutableState<String>,
    private val contentRepository: app.media.ContentRepository,
    private val flagC: androidx.compose.runtime.State<Boolean>,
    private val stateD: androidx.compose.runtime.MutableState<androidx.compose.ui.focus.FocusRequester?>,
    private val floatE: androidx.compose.runtime.MutableIntState,
    private val stateF: androidx.compose.runtime.MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val stateH: androidx.compose.runtime.MutableState<androidx.compose.ui.focus.FocusRequester?>,
    private val stateI: androidx.compose.runtime.MutableState<String>,
    private val history: app.media.PlaybackHistory,
    private val stateK: androidx.compose.runtime.MutableState<List<app.media.Show>>,
    private val flagL: androidx.compose.runtime.State<Boolean>,
    private val stateM: androidx.compose.runtime.MutableState<Boolean>,
    private val floatN: androidx.compose.runtime.MutableFloatState,
    private val prefs: android.content.SharedPreferences,
    private val stateP: androidx.compose.runtime.MutableState<Boolean>,
    private val stateQ2: androidx.compose.runtime.MutableState<app.account.Navigator>,
) {
    // Takes the enclosing BoxScope because align is only available inside a box, and visible is
    // passed on to the overlay, key handler and both parts.
    @Composable
    operator fun invoke(boxScope: BoxScope, visible: Boolean) {
        // The chrome is only shown while a show is loaded and no other overlay is open.
        if (show != null && !stateQ.value && !stateR.value && !stateS.value && !stateT.value) {
            // align has to be resolved within BoxScope, and fillMaxWidth then stretches the chrome
            // across the whole box width.
            val modifier = with(boxScope) { Modifier.align(Alignment.BottomCenter) }.fillMaxWidth()
            // remember rebuilds the handler only when showChrome or visible changes, so key
            // handling follows their current values without making a new handler on every
            // recomposition.
            val keyHandler = remember(showChrome, visible) { ChromeKeyHandler(showChrome, visible, floatU) }
            // The top and bottom contents are lambdas, so the overlay composes them itself rather
            // than this method composing them directly.
            PlaybackChromeOverlay(
                modifier = modifier.onKeyEvent(keyHandler),
                visible = visible,
                topContent = {
                    PlaybackChromeTop(flagV, showChrome, visible, drama, stateX, stateY, stateZ, stateA)
                },
                bottomContent = {
                    PlaybackChromeBottom(
                        visible, contentRepository, show, flagC, stateD, floatE, stateF, scope, stateH,
                        stateI, drama, history, stateK, flagL, stateM, floatN, prefs, stateP, stateQ2,
                    )
                },
            )
        }
    }
}
