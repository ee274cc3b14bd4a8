package app.ui

import kotlin.math.abs
import kotlin.math.roundToLong

/** The two handles of the skip-range slider. */
enum class SkipThumb {
    START,
    END,
}

/**
 * The handle a press moves. Without a stored range both handles sit at one edge, so the drag
 * direction decides (a tap takes START, or END on a reversed slider). Handles far enough apart go
 * to the one nearer the press (ties to START); close handles go by direction, then by the side of
 * their midpoint.
 */
fun pickThumb(
    reversed: Boolean,
    noStoredRange: Boolean,
    downX: Float,
    startX: Float,
    endX: Float,
    delta: Float,
    minGapPx: Float,
): SkipThumb {
    if (noStoredRange) {
        return when {
            delta < 0f -> SkipThumb.START
            delta > 0f -> SkipThumb.END
            reversed -> SkipThumb.END
            else -> SkipThumb.START
        }
    }
    if (endX - startX > minGapPx) {
        return if (abs(downX - startX) <= abs(downX - endX)) SkipThumb.START else SkipThumb.END
    }
    return when {
        delta < 0f -> SkipThumb.START
        delta > 0f -> SkipThumb.END
        downX <= (startX + endX) / 2f -> SkipThumb.START
        else -> SkipThumb.END
    }
}

/**
 * Moves [thumb] to [valueMs]: the start handle stays between [startLimit] and the end handle, the
 * end handle between the start handle and [endLimit]. Returns the new (start, end).
 */
fun moveThumb(thumb: SkipThumb, valueMs: Long, startMs: Long, endMs: Long, startLimit: Long, endLimit: Long): Pair<Long, Long> =
    when (thumb) {
        SkipThumb.START -> valueMs.coerceIn(startLimit, maxOf(startLimit, endMs)) to endMs
        SkipThumb.END -> startMs to valueMs.coerceIn(minOf(startMs, endLimit), endLimit)
    }

/** Orders the pair and keeps both ends inside the limits. */
fun normalizeRange(startMs: Long, endMs: Long, startLimit: Long, endLimit: Long): Pair<Long, Long> =
    minOf(startMs, endMs).coerceIn(startLimit, endLimit) to maxOf(startMs, endMs).coerceIn(startLimit, endLimit)

/** Where [timeMs] lies in [window], from 0 to 1. */
fun timeToFraction(timeMs: Long, window: TimeWindow): Float {
    val length = window.endMs - window.startMs
    if (length <= 0L) return 0f
    return ((timeMs - window.startMs).toFloat() / length).coerceIn(0f, 1f)
}

/** The time at [fraction] (0 to 1) of [window], in whole milliseconds. */
fun fractionToTime(fraction: Float, window: TimeWindow): Long =
    window.startMs + (fraction.coerceIn(0f, 1f) * (window.endMs - window.startMs)).roundToLong()
