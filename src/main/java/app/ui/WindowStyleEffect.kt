/*
 * Sets the system bar appearance for a composition and returns a disposable that restores the
 * previous settings.
 */
package app.ui

import android.app.Activity
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowCompat

private class WindowStyleEffect(
    private val activity: Activity?,
    private val lightStyle: Boolean,
    private val drawBehind: Boolean,
    private val view: View,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val controller = activity?.let { WindowCompat.getInsetsController(it.window, view) }
        // The previous flags are saved first so dispose can restore them; without an activity both
        // default to false and nothing is changed.
        val prevStatus = controller?.isAppearanceLightStatusBars ?: false
        val prevNav = controller?.isAppearanceLightNavigationBars ?: false
        // The light appearance applies only when lightStyle is on and drawBehind is off; for
        // example, true and true gives false.
        controller?.isAppearanceLightStatusBars = lightStyle && !drawBehind
        controller?.isAppearanceLightNavigationBars = lightStyle && !drawBehind
        return WindowStyleDisposable(controller, prevStatus, prevNav)
    }
}
