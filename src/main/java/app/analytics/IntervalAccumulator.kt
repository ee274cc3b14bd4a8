package app.analytics

/**
 * Collects the watched intervals between reports. New intervals are held until a heartbeat
 * confirms the session (setRecording(true)); a failed or lost session drops them
 * (setRecording(false)). drainRuns hands over the confirmed runs, merged where they touch.
 */
class IntervalAccumulator {
    data class IntervalEntry(
        val startMs: Long,
        val endMs: Long,
        val drama: String,
        val play: String,
        val edition: String,
        val market: String,
        val locale: String,
    )

    private val pending = ArrayList<IntervalEntry>()
    private val runs = ArrayList<IntervalEntry>()

    @Synchronized
    fun record(startMs: Long, endMs: Long, drama: String, play: String, edition: String, market: String, locale: String) {
        if (endMs <= startMs) return
        pending.add(IntervalEntry(startMs, endMs, drama, play, edition, market, locale))
    }

    @Synchronized
    fun setRecording(confirmed: Boolean) {
        if (confirmed) pending.forEach(::append)
        pending.clear()
    }

    /** The confirmed runs that ended by [nowMs], removed from the accumulator. */
    @Synchronized
    fun drainRuns(nowMs: Long): List<IntervalEntry> {
        val done = runs.filter { it.endMs <= nowMs }
        runs.removeAll(done.toSet())
        return done
    }

    /** Drops everything, confirmed or not. */
    @Synchronized
    fun flush() {
        pending.clear()
        runs.clear()
    }

    private fun append(entry: IntervalEntry) {
        val last = runs.lastOrNull()
        if (last != null && last.endMs == entry.startMs && last.copy(startMs = 0, endMs = 0) == entry.copy(startMs = 0, endMs = 0)) {
            runs[runs.size - 1] = last.copy(endMs = entry.endMs)
        } else {
            runs.add(entry)
        }
    }

    companion object {
        /**
         * Whether a playback update continues the same viewing: a new title always counts; the same
         * one counts when the position moved forward by no more than the time that passed plus
         * [thresholdMs] (no skipping ahead).
         */
        fun shouldCount(same: Boolean, elapsedMs: Long, positionDeltaMs: Long, thresholdMs: Float): Boolean =
            !same || (positionDeltaMs >= 0 && positionDeltaMs <= elapsedMs + thresholdMs.toLong())
    }
}
