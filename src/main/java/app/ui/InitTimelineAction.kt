/*
 * Builds the portrait player bars once and then sets the screen flags. The first call converts
 * both insets through applyModifierChain with the captured density and layout direction and stores
 * a PortraitPlayerBars in timelineState. Every call, later ones included, then writes true to
 * readyState, false to hasNextState and true to visibleState.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.layout.WindowInsets

class InitTimelineAction(
    private val padding: WindowInsets,
    private val density: Density,
    private val layoutDirection: LayoutDirection,
    private val contentPadding: WindowInsets,
    private val timelineState: MutableState<PortraitPlayerBars?>,
    private val readyState: MutableState<Boolean>,
    private val hasNextState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // The bars are computed once and kept afterwards.
        if (readModeValue(timelineState) == null) {
            // The first argument comes from padding and the second from contentPadding, and both
            // use the same density and direction.
            writeModeState(timelineState, PortraitPlayerBars(applyModifierChain(padding, density, layoutDirection), applyModifierChain(contentPadding, density, layoutDirection)))
        }
        setLoadingFlag2(readyState, true)
        setHasNext(hasNextState, false)
        setMuted(visibleState, true)
    }
}
