package app.ui

import android.view.Window

/**
 * A page's wish for the system bars: dark bars (light icons) or light ones, the navigation bar's
 * colour and whether the platform may add its own contrast scrim.
 */
data class SystemBarsStyle(
    val isDarkStatusBar: Boolean,
    val navigationBarColor: Int,
    val isDarkNavigationBar: Boolean,
    val navigationBarContrastEnforced: Boolean,
)

/** The bars as the window had them before any page styled them. */
data class WindowBarsSnapshot(
    val statusBarColor: Int,
    val navigationBarColor: Int,
    val isLightStatusBars: Boolean,
    val isLightNavigationBars: Boolean,
    val navigationBarContrastEnforced: Boolean?,
    val statusBarContrastEnforced: Boolean?,
)

/** What a window's bars should show: a page's style, or the window's own look. */
sealed class SystemBarsState {
    class Styled(val style: SystemBarsStyle) : SystemBarsState()

    class Original(val snapshot: WindowBarsSnapshot) : SystemBarsState()
}

/**
 * Per window, the pages that styled its bars, newest last. The newest page's style is the one
 * shown; when the last page leaves, the window's own look comes back.
 */
class SystemBarsController {
    private class Entry(val key: Any, var style: SystemBarsStyle)

    private class WindowBars(val original: WindowBarsSnapshot) {
        val entries = ArrayList<Entry>()
    }

    private val windows = java.util.WeakHashMap<Window, WindowBars>()

    /** Adds (or moves to the top) the page [key] with [style]; [original] reads the window's look first. */
    fun push(window: Window, key: Any, style: SystemBarsStyle, original: () -> WindowBarsSnapshot): SystemBarsState.Styled {
        val bars = windows.getOrPut(window) { WindowBars(original()) }
        bars.entries.removeAll { it.key === key }
        bars.entries.add(Entry(key, style))
        return SystemBarsState.Styled(style)
    }

    /** Changes the style of page [key]; the new state when that page is the one shown, else null. */
    fun update(window: Window, key: Any, style: SystemBarsStyle): SystemBarsState.Styled? {
        val bars = windows[window] ?: return null
        val entry = bars.entries.firstOrNull { it.key === key } ?: return null
        entry.style = style
        return if (bars.entries.last() === entry) SystemBarsState.Styled(style) else null
    }

    /** Removes page [key]; the state to show now when it was the one shown, else null. */
    fun pop(window: Window, key: Any): SystemBarsState? {
        val bars = windows[window] ?: return null
        val index = bars.entries.indexOfFirst { it.key === key }
        if (index < 0) return null
        val wasTop = index == bars.entries.size - 1
        bars.entries.removeAt(index)
        if (!wasTop) return null
        val top = bars.entries.lastOrNull()
        if (top == null) {
            windows.remove(window)
            return SystemBarsState.Original(bars.original)
        }
        return SystemBarsState.Styled(top.style)
    }
}
