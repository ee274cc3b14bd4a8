package app.ui

/**
 * What SwipeTracker.settle reports at the end of a hold: nothing to report, a release, or a
 * cancellation that was not reported yet.
 */
enum class SwipeOutcome {
    None,
    Release,
    Cancel,
}
