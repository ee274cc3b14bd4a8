/*
 * Adapts one AspectMode argument into a call to changeVideoAspectMode, passing along the
 * preferences and the five Compose state holders captured at construction, so it can be passed
 * wherever an (AspectMode) -> Unit is expected.
 */
package app.ui

import androidx.compose.runtime.MutableState

/**
 * onAspectModeChanged callback — changes the video aspect mode.
 */
internal class AspectModeHandler(
    private val preferences: android.content.SharedPreferences,
    private val first: MutableState<AspectMode>,
    private val second: MutableState<String>,
    private val time: androidx.compose.runtime.MutableLongState,
    private val third: MutableState<Boolean>,
    private val index: androidx.compose.runtime.MutableIntState
) : (AspectMode) -> Unit {
    fun applyAspectMode(mode: AspectMode) {
        // The holders are forwarded in constructor order; changeVideoAspectMode decides how each
        // is used.
        changeVideoAspectMode(
            preferences,
            first, second, time, third, index,
            mode
        )
    }
    override fun invoke(mode: AspectMode) = applyAspectMode(mode)
}
