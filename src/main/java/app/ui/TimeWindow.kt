package app.ui

/** The stretch of an episode a skip slider spans, in milliseconds. */
data class TimeWindow(val startMs: Long, val endMs: Long)
