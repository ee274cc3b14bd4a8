package app.update

import kotlinx.coroutines.delay

/** A suspend function that delays for a given duration. */
internal object DelayFunction: suspend (Long) -> Unit {
    override suspend fun invoke(arg: Long) {
        // Cancellable, throwing CancellationException, and zero or negative durations return at
        // once.
        delay(arg)
    }
}
