/*
 * On dispose, restores both system bar appearance flags to their saved values; with a null
 * controller it does nothing.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

internal class WindowStyleDisposable(
    private val controller: WindowInsetsControllerCompat?,
    private val prevStatus: Boolean,
    private val prevNav: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        controller?.isAppearanceLightStatusBars = prevStatus
        controller?.isAppearanceLightNavigationBars = prevNav
    }
}
