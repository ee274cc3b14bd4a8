/*
 * Saves the negation of isFlagEnabled2 for the flag under danmaku_enabled. The flag state itself
 * is not changed here, so only the stored preference flips.
 */
package app.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

private class WriteDanmakuPrefAction(
    private val preferences: SharedPreferences,
    private val flag: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        this.preferences.edit().putBoolean("danmaku_enabled", !isFlagEnabled2(this.flag)).apply()
    }
}
