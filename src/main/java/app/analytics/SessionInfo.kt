package app.analytics

import android.content.Context
import android.os.Build

/** Facts about this install sent with the playback telemetry. */
object SessionInfo {
    /** The package that installed the app, or "unknown" (sideloaded, or not readable). */
    fun installSource(context: Context): String = runCatching {
        val manager = context.packageManager
        val source = if (Build.VERSION.SDK_INT >= 30) {
            manager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            manager.getInstallerPackageName(context.packageName)
        }
        source
    }.getOrNull()?.takeIf { it.isNotBlank() } ?: "unknown"
}
