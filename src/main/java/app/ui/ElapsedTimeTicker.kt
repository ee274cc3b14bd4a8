package app.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

internal suspend fun runElapsedTimeTicker(
    timeState: MutableLongState,
    syncState: MutableLongState,
    elapsedState: MutableLongState,
) {
    // Loops until the calling coroutine is cancelled; delay is where cancellation takes effect, so
    // cancel the scope to stop it.
    while (true) {
        // Base value plus the whole seconds passed since the last sync.
        val elapsed = readTimeValue(timeState) + (SystemClock.elapsedRealtime() - readSyncValue(syncState)) / 1000
        writeUpdateValue(elapsedState, elapsed)
        // Integer division drops partial seconds: base 100 and 2500 ms since sync gives 102.
        delay(1_000)
    }
}
