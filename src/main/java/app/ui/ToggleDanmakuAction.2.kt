/*
 * Flips the boolean state first, then saves the new value under "danmaku_enabled" with apply,
 * which writes asynchronously.
 */
package app.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

private class ToggleDanmakuAction(
    private val preferences: SharedPreferences,
    private val state: MutableState<Boolean>,
) {
    operator fun invoke() {
        state.value = !state.value
        preferences.edit().putBoolean("danmaku_enabled", state.value).apply()
    }
}
