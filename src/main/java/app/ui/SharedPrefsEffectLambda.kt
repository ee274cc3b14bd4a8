/*
 * DisposableEffect body that keeps danmakuEnabled in step with the danmaku_enabled preference
 * while the effect is active, by registering a change listener and returning a handle that
 * unregisters it.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class SharedPrefsEffectLambda(
    private val preferences: android.content.SharedPreferences,
    private val danmakuEnabled: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = with(scope) {
        val listener = android.content.SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == "danmaku_enabled") {
                // A missing key reads as true, the default passed to getBoolean.
                setEnabled(danmakuEnabled, prefs.getBoolean(key, true))
            }
        }

        preferences.registerOnSharedPreferenceChangeListener(listener)
        // The returned handle holds the same listener instance, so its dispose removes exactly
        // this registration.
        SharedPrefsListenerHandle(preferences, listener)
    }
}

private fun setEnabled(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
