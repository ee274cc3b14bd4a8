/*
 * Saves the inverse of the current state under the danmaku_enabled preference key via apply(),
 * which writes asynchronously; the state itself is not changed here.
 */
package app.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

internal class ToggleDanmakuPrefAction(
    private val preferences: SharedPreferences,
    private val danmaku: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        preferences.edit().putBoolean("danmaku_enabled", !isFlagEnabled2(danmaku)).apply()
    }
}
