/*
 * On dispose, clears keepScreenOn on the view so the screen may turn off again.
 */
package app.ui

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

private class KeepScreenOffRunnable(
    private val view: View,
) : DisposableEffectResult {
    override fun dispose() {
        view.keepScreenOn = false
    }
}
