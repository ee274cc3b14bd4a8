package app.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.media.PlaybackPrompt

/** The lucky prompt's state: the prompt to show (null when none) and whether a check is running. */
class PromptStateHolder {
    var prompt by mutableStateOf<PlaybackPrompt?>(null)
    var loading by mutableStateOf(false)
}

/** What the prompt loop reads of the player each tick. */
class PromptSnapshot(private val playing: Boolean, private val position: Long, private val speed: Float) {
    fun isPlaying() = playing
    fun positionMs() = position
    fun playbackSpeed() = speed
}
