package app.update

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the app's forced-update policy: the cached signed manifest at start, then fresh checks of
 * the launcher manifest, limited by [limiter], and one more check 30 s into each resume
 * ([policy], see checkAutomatically).
 */
class UpdateController internal constructor(
    private val manifest: DeviceFingerprint,
    private val installedVersionCode: () -> Long,
    private val limiter: RateLimiter = RateLimiter(),
) {
    enum class UpdateStatus { IDLE, CHECKING, CURRENT, AVAILABLE, REQUIRED, FAILED }

    private var statusValue by mutableStateOf(UpdateStatus.IDLE)
    private var policyValue by mutableStateOf<ForceUpdatePolicy?>(null)
    private var loadedCache = false

    /** Failed checks since the last success; the automatic check waits for a clean state. */
    var retryCount = 0
        private set

    /** Automatic checks only run for an app in the foreground. */
    var isInForeground = true

    val policy = OneShotTimer(30_000L)

    fun status(): UpdateStatus = statusValue

    /** True once a check has finished, whatever its outcome. */
    fun isReady(): Boolean = statusValue != UpdateStatus.IDLE && statusValue != UpdateStatus.CHECKING

    fun forceUpdatePolicy(): ForceUpdatePolicy? = policyValue

    /** A limited check: skipped while one runs or within the interval of the last one. */
    suspend fun execute() {
        limiter.runWithDelay { check() }
    }

    /** A check now, unless one runs. */
    suspend fun checkForUpdates() {
        limiter.runIfIdle { check() }
    }

    /** Fetches the manifest; a failure is kept as the status and never thrown. */
    suspend fun check() {
        if (!loadedCache) {
            loadedCache = true
            policyValue = withContext(Dispatchers.IO) { manifest.loadCachedPolicy() }
        }
        statusValue = UpdateStatus.CHECKING
        try {
            val fetched = withContext(Dispatchers.IO) { manifest.fetchPolicy() }
            policyValue = fetched
            retryCount = 0
            val installed = installedVersionCode()
            statusValue = when {
                fetched.isBelowMinimum(installed) -> UpdateStatus.REQUIRED
                fetched.isUpdateRequired(installed) -> UpdateStatus.AVAILABLE
                else -> UpdateStatus.CURRENT
            }
        } catch (e: CancellationException) {
            statusValue = UpdateStatus.IDLE
            throw e
        } catch (e: Exception) {
            retryCount++
            statusValue = UpdateStatus.FAILED
        }
    }
}

/** The app-update controller of the activity, for the update checks inside the UI. */
val LocalAppUpdates = androidx.compose.runtime.staticCompositionLocalOf<UpdateController?> { null }
