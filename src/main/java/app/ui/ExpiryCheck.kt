/*
 * Reports whether the current time by SystemClock.elapsedRealtime lies within ViewingWindow's
 * window for the stored start stamp and tracker.
 */
package app.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class ExpiryCheck(
    private val startStamp: MutableLongState,
    private val tracker: MutableState<Any?>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return ViewingWindow.isWithinViewingWindow(
            readStartStamp(startStamp),
            readTracker(tracker),
            SystemClock.elapsedRealtime()
        )
    }
}

private fun readStartStamp(state: MutableLongState): Long = state.longValue

/**
 * A null value stays null, but a non-null value that is not a ViewTracker throws
 * ClassCastException.
 */
private fun readTracker(state: MutableState<Any?>): ViewTracker? = state.value as ViewTracker?
