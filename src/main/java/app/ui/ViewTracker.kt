package app.ui

/**
 * When a view's data was last fetched, on the elapsed-realtime clock: it is due again once
 * [maxAgeMs] has passed (or the clock went back), older than a caller's threshold after that many
 * milliseconds, and held back from the 30 s viewing window until [suppressedUntilMs].
 */
class ViewTracker(
    val fetchedAtMs: Long,
    val maxAgeMs: Long,
    val suppressedUntilMs: Long = 0L,
) {
    fun isExpired(nowMs: Long): Boolean = nowMs < fetchedAtMs || nowMs - fetchedAtMs >= maxAgeMs

    /** A threshold of 0 or less never counts as older. */
    fun isOlderThan(thresholdMs: Long, nowMs: Long): Boolean = thresholdMs > 0L && nowMs - fetchedAtMs > thresholdMs

    fun isSuppressed(nowMs: Long): Boolean = nowMs < suppressedUntilMs
}
