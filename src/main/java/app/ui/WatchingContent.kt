package app.ui

import androidx.compose.runtime.MutableState

/** The watching root's state accessors, one line each, read by the mode bodies and panels. */
object WatchingContent {
    @JvmStatic fun getSearchText(state: MutableState<String>): String = state.value
    @JvmStatic fun getSelectedLine(state: MutableState<String>): String = state.value
    @JvmStatic fun isFullscreen(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun getAutoPlay(state: MutableState<AnimeLoginReturnContext?>): AnimeLoginReturnContext? = state.value
}
