package app.ui

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The watching root's state accessors, one line each, read by the mode bodies and panels. */
object WatchingContent {
    @JvmStatic fun getSearchText(state: MutableState<String>): String = state.value
    @JvmStatic fun getSelectedLine(state: MutableState<String>): String = state.value
    @JvmStatic fun isFullscreen(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun setToggled(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    @JvmStatic fun setDialogVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }
    /** The mini-window setting (the "player" preferences' mini_enabled, as the anime screen keeps it). */
    @JvmStatic fun isPreferenceEnabled(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun setPreferenceEnabled(preferences: SharedPreferences, state: MutableState<Boolean>, enabled: Boolean) {
        state.value = enabled
        preferences.edit().putBoolean("mini_enabled", enabled).apply()
    }
    @JvmStatic fun getAutoPlay(state: MutableState<AnimeLoginReturnContext?>): AnimeLoginReturnContext? = state.value
    /** The portrait chrome's episode button fill (a packed colour, as the Java chrome reads it). */
    @JvmStatic fun getBackground(): Long = Color(0x33FFFFFF).value.toLong()
}

/** One genre of the anime portrait controls' genre row (GenreRowBuilder): the watch chrome's tag chip. */
@Composable
fun WatchingContent(genre: String, modifier: Modifier = Modifier) = TagChip(genre, modifier)
