package app.update

import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The hot-patch controller: shows the rollout state of this release and runs the patch check.
 * A patch is applied only when its release carries an approval that PatchVerifier accepts; none
 * is ever handed to Tinker otherwise.
 */
class UpdateManager(
    private val preferences: () -> SharedPreferences,
    private val securityGate: () -> Boolean,
    private val routeCaptureLauncher: suspend () -> Any?,
) {
    /** The rollout state of this release, or null when it can't be read. */
    var state by mutableStateOf<RolloutStateStore.Value?>(null)
        private set

    fun refreshState() {
        state = RolloutStateStore.INSTANCE.getState(preferences(), RELEASE)
    }

    /** Refreshes the state whenever the update preferences change, e.g. from the patch service. */
    fun createPrefsListener(): SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> refreshState() }

    /**
     * The patch check. Skipped while blocked; a patch left applying past [APPLY_TIMEOUT_MS] is
     * withdrawn before the release source is asked again.
     */
    suspend fun execute(isActive: () -> Boolean) {
        if (securityGate() || !isActive()) return
        val prefs = preferences()
        val current = RolloutStateStore.INSTANCE.getState(prefs, RELEASE)
        if (current != null && RolloutStateStore.INSTANCE.isApplyTimedOut(current, System.currentTimeMillis(), APPLY_TIMEOUT_MS)) {
            RolloutStateStore.rollback(prefs, RELEASE, false, null)
        }
        if (!isActive()) return
        routeCaptureLauncher()
        refreshState()
    }

    companion object {
        const val RELEASE = "eldetor-release-391"
        const val APPLY_TIMEOUT_MS = 10 * 60_000L
    }
}
