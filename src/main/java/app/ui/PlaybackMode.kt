package app.ui

import androidx.compose.runtime.MutableState

/**
 * Which sheet or panel the anime player shows beside or over the video. None leaves the video
 * bare; Cast hands playback to a TV.
 */
enum class PlaybackMode {
    None,
    Episodes,
    Comments,
    Compose,
    Settings,
    Timer,
    Skip,
    Speed,
    Download,
    DanmakuSettings,
    Cast,
}

/** Shows the sheet or panel of [mode]; None closes whatever is open. */
fun MutableState<PlaybackMode>.setEvent(mode: PlaybackMode) {
    value = mode
}
