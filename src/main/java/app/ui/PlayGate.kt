package app.ui

/**
 * Whether the drama screen may act on its player's events (an episode's end, a playback error):
 * open while the screen is started, locked while the viewer holds the seek bar.
 */
class PlayGate {
    var isOpen = false
    var isLocked = false
}
