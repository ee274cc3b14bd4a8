/*
 * Returned from a DisposableEffect so that disposal unregisters the change listener from the given
 * SharedPreferences, stopping further notifications.
 */
package app.ui

import android.content.SharedPreferences
import androidx.compose.runtime.DisposableEffectResult

internal class PrefsListenerRemover(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener,
) : DisposableEffectResult {
    override fun dispose() = preferences.unregisterOnSharedPreferenceChangeListener(listener)
}
