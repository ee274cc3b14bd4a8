/*
 * Effect result that unregisters the stored preference listener on dispose, undoing the
 * registration made when the effect started.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult

class SharedPrefsListenerHandle(
    private val preferences: android.content.SharedPreferences,
    private val listener: android.content.SharedPreferences.OnSharedPreferenceChangeListener
) : DisposableEffectResult {
    override fun dispose() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
