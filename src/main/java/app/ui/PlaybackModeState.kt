package app.ui

/** How the video sits in its frame: the PlayerView's resize mode and the scale of its layer. */
class PlaybackModeState(private val mode: Int, private val zoom: Float) {
    fun resizeMode(): Int = mode

    fun scale(): Float = zoom
}
