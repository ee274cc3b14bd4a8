/*
 * Tells a segment apart from the shared closed sentinel by identity; asSegment throws on the
 * sentinel.
 */
package coroutines

internal fun asSegment(segmentOrClosed: Any?): Segment {
    if (segmentOrClosed === SegmentSentinels.closed) error("Does not contain segment")
    @Suppress("UNCHECKED_CAST")
    return segmentOrClosed as Segment
}

internal fun Any?.isClosed(): Boolean = this === SegmentSentinels.closed
