/*
 * Returns true while the flag is set, unless the activity reports paused playback.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.eldetor.app.MainActivity

private class ActivityVisibilityCheck(
    private val activity: MainActivity?,
    private val state: MutableState<Boolean>,
) : () -> Boolean {

    override fun invoke(): Boolean =
        state.value && activity?.isPlaybackPaused() != true
}
