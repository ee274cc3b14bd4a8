package app.update

/** A monotonic clock that returns the current time in milliseconds. */
internal object MonotonicClock : () -> Long {
    override fun invoke(): Long {
        // Truncates to whole milliseconds and is unaffected by wall-clock changes.
        return System.nanoTime() / 1_000_000
    }
}
