package app.update

import android.content.Context
import app.attest.SecureSessionClient
import app.media.ApiClient
import app.media.RelayDiscovery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The newest release the launcher manifest offers, kept in memory only (the mandatory policy is
 * the update controller's).
 */
class VersionSource(context: Context, private val api: SecureSessionClient, apiClient: ApiClient) {
    private val app = context.applicationContext
    private val manifest = DeviceFingerprint(app, RelayDiscovery(app, apiClient), apiClient, true)

    @Volatile
    var latest: ForceUpdatePolicy? = null
        private set

    suspend fun fetch(): ForceUpdatePolicy =
        withContext(Dispatchers.IO) { manifest.fetchPolicy() }.also { latest = it }

    fun clear() {
        latest = null
        manifest.cachedPolicy = null
    }

    /** Fetches when [check] allows it; null when it doesn't. */
    suspend fun checkForUpdates(check: () -> Boolean): ForceUpdatePolicy? = if (check()) fetch() else null

    /** The installed and the newest offered version, as "name (code)". */
    suspend fun versionSummary(): String {
        val installed = InstalledVersion.companion.fromContext(app)
        val offered = fetch()
        val newest = if (offered.versionCode > 0) "${offered.requiredName} (${offered.versionCode})" else "—"
        return "${installed.name} (${installed.versionCode}) → $newest"
    }
}
