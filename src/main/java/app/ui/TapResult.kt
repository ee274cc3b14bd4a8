package app.ui

import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * How the first press on WatchTouchSurface ended: held past the long-press timeout, lifted (with
 * the up change), or given up on (a second pointer, a consumed change, or a move out of bounds).
 */
sealed class TapResult {
    object Timeout : TapResult()

    object Ignored : TapResult()

    class Pressed(val change: PointerInputChange) : TapResult()
}
