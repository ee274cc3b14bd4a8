package app.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity

/**
 * The window's layout as the screens use it: grid columns for cards and for episode cells, the
 * orientation, and the navigation bar's height in dp.
 */
class WindowLayout(val screenWidth: Int, val isLandscape: Boolean, val bottomInset: Int) {
    /** Card columns: one per 120 dp of width. */
    val columnCount: Int get() = screenWidth / 120

    /** Episode cells per row: one per 60 dp of width, between 5 and 10. */
    val episodeColumns: Int get() = (screenWidth / 60).coerceIn(5, 10)
}

/** The current window's layout, read from the configuration and the window insets. */
object LocalWindowLayout {
    val current: WindowLayout
        @Composable get() {
            val configuration = LocalConfiguration.current
            val density = LocalDensity.current
            val bottom = (WindowInsets.navigationBars.getBottom(density) / density.density).toInt()
            return WindowLayout(configuration.screenWidthDp, configuration.orientation == Configuration.ORIENTATION_LANDSCAPE, bottom)
        }
}

val LocalDeviceLayout = LocalWindowLayout
