/*
 * A callback that stores each Color it receives into a shared Compose state, replacing the
 * previous value.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class UpdateDurationCallback(
    val durationState: MutableState<Color>,
) : Function1<Color, Unit> {
    override fun invoke(color: Color) {
        durationState.value = color
    }
}
