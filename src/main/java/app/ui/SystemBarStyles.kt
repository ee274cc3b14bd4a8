package app.ui

import android.content.Context
import android.content.res.Configuration
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * The window-bar calls the activity makes outside composition: the window background and bar
 * icons follow the app's dark mode.
 */
object PlayerFullscreenSystemBars {
    /** A bar style: dark bars show light icons over the dark background. */
    class BarStyle(val dark: Boolean, val background: Int)

    fun barStyleFor(dark: Boolean): BarStyle = BarStyle(dark, backgroundColorFor(dark))

    fun applyBarStyle(window: Window, style: BarStyle) {
        setWindowBackgroundColor(window, style.background)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = !style.dark
        controller.isAppearanceLightNavigationBars = !style.dark
    }

    /**
     * Before any content: the cutout mode and the bar style of the saved appearance (the system's
     * night mode while it is followed).
     */
    fun install(window: Window) {
        allowCutoutMode(window)
        applyBarStyle(window, barStyleFor(savedDark(window.context)))
    }

    private fun savedDark(context: Context): Boolean {
        val preferences = context.getSharedPreferences("appearance", Context.MODE_PRIVATE)
        val system = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        return if (preferences.getBoolean("follow_system", !preferences.contains("dark"))) system else preferences.getBoolean("dark", false)
    }
}
