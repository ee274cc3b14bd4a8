package app.ui

/**
 * The hint on the fast-forward pill while a long press boosts playback: slide up to keep the
 * boost, release to keep it, slide down to go back to normal speed, release to go back.
 */
enum class PlaybackHint {
    SlideUpToLock,
    ReleaseToLock,
    SlideDownToRestore,
    ReleaseToRestore,
}
