/*
 * Accepts any playback error and discards it, with no effect.
 */
package app.ui

import app.codec.PlayerPlaybackError

object EmptyResultConsumer : (PlayerPlaybackError) -> Unit {
    override fun invoke(error: PlayerPlaybackError) = Unit
}
