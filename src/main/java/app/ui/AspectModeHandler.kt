package app.ui

import androidx.compose.runtime.MutableState

/**
 * onAspectModeChanged callback — changes the video aspect mode.
 */
internal class AspectModeHandler(
    private val preferences: android.content.SharedPreferences,
    private val first: MutableState<Any?>,
    private val second: MutableState<Any?>,
    private val time: androidx.compose.runtime.MutableLongState,
    private val third: MutableState<Any?>,
    private val index: androidx.compose.runtime.MutableIntState
) : (AnimeVideoAspectMode) -> Unit {
    /**
     * Passes the held preferences and state holders in constructor order, with the mode added as
     * the last argument.
     */
    fun applyAspectMode(mode: AnimeVideoAspectMode) {
        changeVideoAspectMode(
            preferences,
            first, second, time, third, index,
            mode
        )
    }
    /**
     * Calling the object as a function is the same as calling applyAspectMode.
     */
    override fun invoke(mode: AnimeVideoAspectMode) = applyAspectMode(mode)
}
