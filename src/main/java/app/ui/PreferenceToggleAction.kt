/*
 * Callback that flips a boolean state by reading its current value and passing the negation, with
 * the SharedPreferences, to setPreferenceEnabled.
 */
package app.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

internal class PreferenceToggleAction(
    private val state: MutableState<Boolean>,
    private val preferences: SharedPreferences
) : () -> Unit {
    override fun invoke() { WatchingContent.setPreferenceEnabled(preferences, state, !WatchingContent.isPreferenceEnabled(state)) }
}
