package app.ui

/** The intro and outro ranges that apply to a video of a given duration. */
fun interface DurationRangeSource {
    fun rangesFor(durationMs: Long): AnimeSkipRanges
}
