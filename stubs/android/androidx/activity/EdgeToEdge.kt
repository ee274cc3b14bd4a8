// Stand-in for androidx.activity's edge-to-edge API (not served here): lays the window out behind the
// system bars and colours them from the given styles, through the platform calls.
package androidx.activity

import android.graphics.Color
import android.view.View

class SystemBarStyle private constructor(val lightScrim: Int, val darkScrim: Int, val dark: Boolean) {
    companion object {
        @JvmStatic
        fun dark(scrim: Int): SystemBarStyle = SystemBarStyle(scrim, scrim, true)

        @JvmStatic
        fun light(scrim: Int, darkScrim: Int): SystemBarStyle = SystemBarStyle(scrim, darkScrim, false)

        @JvmStatic
        fun auto(lightScrim: Int, darkScrim: Int): SystemBarStyle = SystemBarStyle(lightScrim, darkScrim, false)
    }
}

@Suppress("DEPRECATION")
fun ComponentActivity.enableEdgeToEdge(
    statusBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
    navigationBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
) {
    window.setDecorFitsSystemWindows(false)
    window.statusBarColor = if (statusBarStyle.dark) statusBarStyle.darkScrim else statusBarStyle.lightScrim
    window.navigationBarColor = if (navigationBarStyle.dark) navigationBarStyle.darkScrim else navigationBarStyle.lightScrim
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}
