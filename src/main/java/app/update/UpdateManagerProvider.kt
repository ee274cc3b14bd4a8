/*
 * Builds one update controller lazily and keeps it for later calls; get is synchronized, so
 * concurrent first calls still build only one.
 */
package app.update

import android.content.Context
import app.media.ApiClient
import app.media.RelayDiscovery

/** One app-update controller per process, reading the launcher manifest through the relays. */
object UpdateManagerProvider {
    private var controller: UpdateController? = null

    @JvmStatic
    @Synchronized
    fun get(context: Context): UpdateController {
        controller?.let { return it }
        // The application context, so the kept controller holds no activity.
        val app = context.applicationContext
        val apiClient = ApiClient()
        val manifest = DeviceFingerprint(app, RelayDiscovery(app, apiClient), apiClient, false)
        // The installed version code is read again on every check through this lambda.
        return UpdateController(manifest, { InstalledVersion.companion.fromContext(app).versionCode }).also { controller = it }
    }
}
