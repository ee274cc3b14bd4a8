/*
 * Boolean supplier that reads the current playback UI state on each call and returns isIdleState's
 * verdict on it.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class PlayerVisibilityCheck(
    private val forceVisible: Boolean,
    private val buffering: MutableState<Boolean>,
    private val flagEnabled: MutableState<Boolean>,
    private val focused: MutableState<Boolean>,
    private val playbackMode: MutableState<PlaybackMode>,
    private val queue: MutableState<Any?>,
    private val nullableLong: MutableState<Long?>,
    private val openRequested: MutableState<Boolean>,
    private val ready: MutableState<Boolean>,
    private val item: MutableState<FocusState>
) : () -> Boolean
{
    // Nine positional values are passed: forceVisible, buffering, flagEnabled and focused as
    // stored; the mode not being None; queue and nullableLong each being non-null; openRequested;
    // and ready OR focus, so either of the last two being true gives true.
    override fun invoke(): Boolean = isIdleState(
        forceVisible,
        buffering.value,
        flagEnabled.value,
        focused.value,
        playbackMode.value != PlaybackMode.None,
        queue.value != null,
        nullableLong.value != null,
        openRequested.value,
        ready.value || item.value.hasFocus
    )
}
