/*
 * Hosts the app's Compose UI and ties together its update, patch, download and picture-in-picture
 * machinery. onCreate builds the API client chain, the patch UpdateManager and the
 * UpdateController, registers two non-exported receivers and a preferences listener, starts
 * background jobs, then sets content that provides these controllers through composition locals.
 * onResume, onStart and onStop then re-run update and patch checks, switch monitoring and tracking
 * on and off, and cancel jobs. Picture-in-picture is driven by one owner object: it registers a
 * toggle, pushes params through updatePipParams and enters through enterPipMode, and the system's
 * play/pause action returns as a PIP_TOGGLE broadcast. Offline intents become counter tokens that
 * the UI observes as Compose state.
 */
package com.eldetor.app

import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.attest.SecureSessionClient
import com.eldetor.app.offline.OfflineDownloadManager
import com.eldetor.app.offline.OfflineDownloadService
import com.eldetor.app.security.guard.SecurityBlockActivity
import com.eldetor.app.security.guard.SecurityRuntime
import com.eldetor.app.update.PatchResultService
import com.tencent.tinker.lib.tinker.Tinker
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.ApiClient
import app.media.DiscoveryPolicyMonitor
import app.media.RelayDiscovery
import app.analytics.PlaybackTracker
import app.account.Strings
import app.ui.AnimeAppearance
import app.ui.FontCompat
import app.ui.LocalRowColors
import app.ui.PlayerFullscreenSystemBars
import app.update.ForceUpdatePolicy
import app.update.InstalledVersion
import app.update.LocalAppUpdates
import app.update.SharedStateHolder
import app.update.RolloutStateStore
import app.update.UpdateController
import app.update.UpdateManager
import app.update.UpdateManagerProvider
import app.update.VersionSource

/**
 * patchController and appUpdates are assigned only in onCreate after the security check passes;
 * when the activity finishes early for a block they stay unset, so every public accessor first
 * checks isInitialized.
 */
class MainActivity : ComponentActivity() {
    companion object {
        // Identifies this process so a saved session id is only restored within the same process
        private val processSessionId = UUID.randomUUID().toString()
    }

    /**
     * Compared by identity (===), so only the object that registered through setPipToggleOwner can
     * update, enter or release picture-in-picture.
     */
    private var pipOwner: Any? = null
    private var pipToggleAction: (() -> Unit)? = null
    /**
     * A random UUID with its dashes removed, giving 32 hex characters; onCreate replaces it with
     * the saved one when the bundle comes from this same process.
     */
    private val sessionIdState = mutableStateOf(
        UUID.randomUUID().toString()
            .replace("-", "")
    )
    private val busyState = mutableStateOf(false)
    /**
     * Each request stores a new, higher counter value, so two identical offline intents in a row
     * still change the state and retrigger observers.
     */
    private val animeOfflineToken = mutableLongStateOf(0L)
    private val offlineToken = mutableLongStateOf(0L)
    private val pipActiveState = mutableStateOf(false)

    /**
     * Set when the window enters picture-in-picture and cleared in onResume, so it is true only
     * while the app is in or has just left PiP without returning to full screen.
     */
    private var enteredPip = false
    private var updateManagerRef: VersionSource? = null
    private var updatesPreferences: SharedPreferences? = null
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    internal lateinit var patchController: UpdateManager
    private lateinit var appUpdates: UpdateController
    private var announcementJob: Job? = null
    private var patchJob: Job? = null
    private var updateCheckJob: Job? = null

    /**
     * Last values sent to the system; together with pipParams they let updatePipParams skip calls
     * that would change nothing. pipParams is null until the first update.
     */
    private var pipAutoEnter = false
    private var pipPlaying = false
    private var pipAspectRatio = Rational(16, 9)
    private var pipParams: PictureInPictureParams? = null
    /**
     * One counter shared by both tokens, so a drama request after an anime request gets a larger
     * number than the anime one had.
     */
    private var offlineCounter = 0L

    private val pipToggleReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The action is built from packageName exactly as in updatePipParams and the filter in
            // onCreate, so the PiP remote action lands here and runs the current owner's toggle.
            if (intent?.action == "${packageName}.PIP_TOGGLE") {
                pipToggleAction?.invoke()
            }
        }
    }

    private val patchResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Refreshes patch state only once patchController exists; the action string comes from
            // PatchResultService so sender and filter agree.
            if (intent?.action == PatchResultService.stateChangedAction(this@MainActivity) &&
                ::patchController.isInitialized
            ) {
                patchController.refreshState()
            }
        }
    }

    /**
     * Before appUpdates exists this reports ready, an empty error and no policy, so callers never
     * block on a controller that was never built.
     */
    fun isUpdateReady(): Boolean = if (::appUpdates.isInitialized) appUpdates.isReady() else true

    fun getUpdateErrorMessage(): String =
        if (::appUpdates.isInitialized && appUpdates.status() == UpdateController.UpdateStatus.FAILED) {
            Strings.text("copy_16151525cb05")
        } else {
            ""
        }

    fun getUpdateInfo(): ForceUpdatePolicy? =
        if (::appUpdates.isInitialized) appUpdates.forceUpdatePolicy() else null

    fun isInPictureInPicture(): Boolean = pipActiveState.value

    /** The announcement session of this activity, kept across recreation within one process. */
    val sessionId: String get() = sessionIdState.value

    /** The pending request to open the anime downloads; 0 when none. */
    var animeHistoryPendingId: Long
        get() = animeOfflineToken.longValue
        set(value) { animeOfflineToken.longValue = value }

    /** The pending request to open the drama downloads; 0 when none. */
    var playerHistoryPendingId: Long
        get() = offlineToken.longValue
        set(value) { offlineToken.longValue = value }

    fun hasEnteredPip(): Boolean = enteredPip

    /** A stop while in picture-in-picture means its window was closed, so the small player ends too. */
    fun shouldCloseMini(): Boolean = enteredPip

    fun setPipToggleOwner(owner: Any, toggle: () -> Unit) {
        pipOwner = owner
        pipToggleAction = toggle
    }

    /**
     * Skips when a check is already running, the activity is finishing or security is blocked. The
     * lambda passed to execute reads the launching coroutine's isActive, so cancelling patchJob in
     * onStop makes it report false and the controller can stop.
     */
    fun startPatchCheck() {
        if (!::patchController.isInitialized || patchJob?.isActive == true || isFinishing || SecurityRuntime.blocked()) return
        patchJob = lifecycleScope.launch {
            val context = currentCoroutineContext()
            patchController.execute { context.isActive }
        }
    }

    /**
     * Called from onCreate, onNewIntent and onResume; while one check is running the later calls
     * return without starting another.
     */
    fun checkForUpdates() {
        if (!::appUpdates.isInitialized || updateCheckJob?.isActive == true) return
        updateCheckJob = lifecycleScope.launch {
            try {
                appUpdates.execute()
            } finally {
                // Runs whether execute returns or throws, so busyState becomes true once the first
                // check ends.
                busyState.value = true
            }
        }
    }

    fun updatePipParams(autoEnter: Boolean, aspectRatio: Float, playing: Boolean = false) {
        if (!supportsPip()) return
        // Clamps to 1/2.39 through 2.39, the range the platform accepts for picture-in-picture
        // aspect ratios.
        val ratio = aspectRatio.coerceIn(0.41841003f, 2.39f)
        // Keeps three decimals: 16/9 ≈ 1.7778 becomes Rational(1777, 1000), so the equality check
        // below compares stable values.
        val nextRatio = Rational((ratio * 1000).toInt(), 1000)
        // Returns early when params were already built and owner state, ratio and playing flag are
        // all unchanged.
        if (pipParams != null && pipAutoEnter == autoEnter && pipAspectRatio == nextRatio && this.pipPlaying == playing) return
        pipAutoEnter = autoEnter
        pipAspectRatio = nextRatio
        this.pipPlaying = playing
        // A fixed request code with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every
        // call. setPackage keeps the broadcast inside this app, matching the non-exported
        // receiver.
        val intent = PendingIntent.getBroadcast(
            this,
            10,
            Intent("${packageName}.PIP_TOGGLE").setPackage(packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // While playing the action shows the pause icon and its title, otherwise play, so the
        // button always offers the opposite of the current state.
        val title = if (playing) Strings.text("copy_8d12fc0d4eb2") else Strings.text("copy_11a6c8e68b59")
        val action = RemoteAction(
            Icon.createWithResource(
                this,
                if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
            ),
            title,
            title,
            intent
        )
        val builder = PictureInPictureParams.Builder()
            .setAspectRatio(pipAspectRatio)
            .setActions(listOf(action))
        // Auto-enter and seamless resize exist only from Android 12. Before that, onUserLeaveHint
        // enters PiP by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setAutoEnterEnabled(autoEnter).setSeamlessResizeEnabled(true)
        }
        pipParams = builder.build()
        // Failures from the system are ignored; the params stay cached and are still used by
        // enterPipMode.
        runCatching { setPictureInPictureParams(pipParams!!) }
    }

    fun updatePipIfOwner(owner: Any, autoEnter: Boolean, aspectRatio: Float, playing: Boolean) {
        if (pipOwner === owner) updatePipParams(autoEnter, aspectRatio, playing)
    }

    /**
     * Resets to 16:9, no auto-enter and not playing. Because autoEnter changes, the cache check
     * lets the new params reach the system and auto-enter is switched off.
     */
    fun releasePipOwner(owner: Any) {
        if (pipOwner !== owner) return
        pipOwner = null
        pipToggleAction = null
        updatePipParams(false, 16f / 9f, false)
    }

    /**
     * Returns false when the caller isn't the owner, PiP is unsupported or denied, the activity is
     * finishing, or no params have been built yet.
     */
    fun enterPipMode(owner: Any): Boolean {
        if (pipOwner !== owner || !canEnterPip() || isFinishing) return false
        val params = pipParams ?: return false
        return runCatching { enterPictureInPictureMode(params) }.getOrDefault(false)
    }

    /**
     * The override configuration must be applied before resources are first read, which is why it
     * happens here. runCatching ignores the exception thrown if that is too late.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val brand = Build.BRAND.orEmpty()
        if (FontCompat.isHonorMagicOs7Api31(
                brand,
                manufacturer,
                Build.VERSION.SDK_INT,
                FontCompat.getMagicOsVersion()
            )
        ) {
            runCatching {
                applyOverrideConfiguration(FontCompat.createConfiguration())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The process id only matches when the bundle was saved by this process; after the process
        // is recreated the companion holds a new UUID and a fresh session id is kept.
        if (savedInstanceState?.getString("announcement_process") == processSessionId) {
            sessionIdState.value = savedInstanceState.getString("announcement_session") ?: sessionIdState.value
        }
        handleOfflineIntent(intent)
        ContextCompat.registerReceiver(
            this,
            pipToggleReceiver,
            IntentFilter("${packageName}.PIP_TOGGLE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Screens with a smallest width under 600dp are locked to portrait; wider ones keep their
        // orientation.
        if (resources.configuration.smallestScreenWidthDp < 600) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT))
        // These window properties exist only from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            window.decorView.isForceDarkAllowed = false
            window.isNavigationBarContrastEnforced = false
            window.isStatusBarContrastEnforced = false
        }
        PlayerFullscreenSystemBars.install(window)
        // Leaves before any client or controller is built, so the lateinit fields stay unset and
        // onDestroy must tolerate the missing patch receiver.
        if (SecurityRuntime.blocked()) {
            SecurityBlockActivity.open(this)
            finish()
            return
        }
        val apiClient = ApiClient()
        // The same ApiClient instance feeds relay discovery, the session client and VersionSource
        // below.
        val api = SecureSessionClient(RelayDiscovery(this, apiClient), apiClient)
        val versionSource = VersionSource(this, api, apiClient)
        updateManagerRef = versionSource
        // The "updates" preferences back the patch controller and are opened again by name for the
        // delayed health mark below.
        val preferences = getSharedPreferences("updates", MODE_PRIVATE)
        updatesPreferences = preferences
        patchController = UpdateManager(
            preferences = { preferences },
            securityGate = { !app.attest.NotBlockedCheck.INSTANCE.invoke() },
            routeCaptureLauncher = { versionSource.fetch() }
        )
        // Kept in a field because SharedPreferences holds change listeners only weakly; the field
        // also allows removal in onDestroy.
        val listener = patchController.createPrefsListener()
        preferences.registerOnSharedPreferenceChangeListener(listener)
        preferenceListener = listener
        ContextCompat.registerReceiver(
            this,
            patchResultReceiver,
            IntentFilter(PatchResultService.stateChangedAction(this)),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        appUpdates = UpdateManagerProvider.get(this)
        checkForUpdates()
        // Stored so onStop can cancel the warm-up.
        announcementJob = lifecycleScope.launch(Dispatchers.IO) {
            api.warmUp()
        }
        // Not stored, so onStop does not cancel it; it ends only with the lifecycle scope.
        lifecycleScope.launch(Dispatchers.IO) {
            val registry = OfflineDownloadManager.registry.listScopes(this@MainActivity)
            val forceUpdate = getUpdateInfo()
            // Resume only when no forced update blocks this version and some episode is still pending
            val shouldResume = if (forceUpdate?.isBelowMinimum(
                    InstalledVersion.companion.fromContext(this@MainActivity).versionCode
                ) == true
            ) {
                false
            } else {
                // For example, a task holding one episode in "waiting" is enough to resume; if
                // every episode is in some other state, or a forced update puts this version below
                // the minimum, nothing starts.
                registry.any { task ->
                    task.allItems.any { episode ->
                        episode.state in listOf("queued", "waiting")
                    }
                }
            }
            // The service is started from the main thread.
            if (shouldResume) {
                withContext(Dispatchers.Main) {
                    OfflineDownloadService.start(this@MainActivity)
                }
            }
        }
        // After 12 seconds, if a Tinker patch is loaded, the current patch version is marked
        // healthy; only when markHealthy returns true is the controller refreshed. Leaving the
        // lifecycle before the delay ends cancels this.
        lifecycleScope.launch {
            delay(12_000)
            val tinker = Tinker.with(this@MainActivity)
            if (tinker.isTinkerLoaded) {
                tinker.tinkerLoadResultIfPresent?.let { loadResult ->
                    val updatePreferences = getSharedPreferences("updates", MODE_PRIVATE)
                    if (RolloutStateStore.markHealthy(updatePreferences, "eldetor-release-391", loadResult.currentVersion) &&
                        ::patchController.isInitialized
                    ) {
                        patchController.refreshState()
                    }
                }
            }
        }

        setContent {
            // follow_system defaults to true only while no "dark" value has ever been saved.
            val appearancePreferences = remember { getSharedPreferences("appearance", MODE_PRIVATE) }
            val systemDark = isSystemInDarkTheme()
            val appearance = remember {
                AnimeAppearance(
                    appearancePreferences.getBoolean("dark", false),
                    appearancePreferences.getBoolean("follow_system", !appearancePreferences.contains("dark")),
                    systemDark
                ) { dark: Boolean, followSystem: Boolean ->
                    appearancePreferences.edit()
                        .putBoolean("dark", dark)
                        .putBoolean("follow_system", followSystem)
                        .apply()
                }
            }
            // Pushes the latest system dark setting into appearance after every successful
            // recomposition.
            SideEffect { appearance.systemDark = systemDark }
            LaunchedEffect(appearance.darkTheme) {
                val controller = WindowCompat.getInsetsController(window, window.decorView)
                // Light (dark-icon) bars whenever darkTheme is not exactly true, including when it
                // is null.
                controller.isAppearanceLightStatusBars = appearance.darkTheme != true
                controller.isAppearanceLightNavigationBars = appearance.darkTheme != true
            }
            val fontCompatibility = remember(this@MainActivity) { FontCompat.createTypography(this@MainActivity) }
            // Falls back to the ambient resolver when createTypography returns null.
            val fontFamilyResolver = fontCompatibility?.resolver ?: LocalFontFamilyResolver.current
            CompositionLocalProvider(
                LocalRowColors provides appearance,
                LocalAppUpdates provides appUpdates,
                SharedStateHolder.sharedState provides patchController,
                LocalFontFamilyResolver provides fontFamilyResolver
            ) {
                AppContent(appearance, fontCompatibility, savedInstanceState, this@MainActivity, api, versionSource)
            }
        }
    }

    /**
     * unregisterReceiver throws for a receiver that was never registered, as with the patch
     * receiver when onCreate returned early for a block; runCatching absorbs that.
     */
    override fun onDestroy() {
        runCatching { unregisterReceiver(pipToggleReceiver) }
        runCatching { unregisterReceiver(patchResultReceiver) }
        preferenceListener?.let { listener ->
            runCatching { updatesPreferences?.unregisterOnSharedPreferenceChangeListener(listener) }
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see this one, whose offline extras
        // handleOfflineIntent then removes.
        setIntent(intent)
        handleOfflineIntent(intent)
        checkForUpdates()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Only sets enteredPip; clearing is left to onResume so shouldCloseMini can still see it
        // during the following stop.
        if (isInPictureInPictureMode) enteredPip = true
        pipActiveState.value = isInPictureInPictureMode
    }

    override fun onResume() {
        super.onResume()
        if (::patchController.isInitialized) patchController.refreshState()
        checkForUpdates()
        startPatchCheck()
        // Back in full screen, so a later stop no longer closes the small player.
        enteredPip = false
        // Checked on every resume, so a block raised while the app was away closes this activity.
        if (!isFinishing && SecurityRuntime.blocked()) {
            SecurityBlockActivity.open(this)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Pairs the session id with this process's id so onCreate can tell a same-process
        // recreation from a new process.
        outState.putString("announcement_process", processSessionId)
        outState.putString("announcement_session", sessionIdState.value)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        DiscoveryPolicyMonitor.setMonitoring(true)
        if (!SecurityRuntime.blocked()) {
            PlaybackTracker.start(this)
        }
    }

    override fun onStop() {
        // The warm-up and patch check stop with the activity's visibility; onResume starts a new
        // patch check.
        announcementJob?.cancel()
        patchJob?.cancel()
        DiscoveryPolicyMonitor.setMonitoring(false)
        PlaybackTracker.stop()
        super.onStop()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val owner = pipOwner
        // Only below Android 12, since from then the system enters automatically through
        // setAutoEnterEnabled.
        if (supportsPip() && pipAutoEnter && Build.VERSION.SDK_INT < Build.VERSION_CODES.S && owner != null) {
            enterPipMode(owner)
        }
    }

    /**
     * An anime_offline intent wins and also removes a plain offline flag. Example: anime request
     * first gives animeOfflineToken 1 and offlineToken 0; a later drama request gives offlineToken
     * 2 and animeOfflineToken 0. Removing the extras stops the same intent from firing again.
     */
    private fun handleOfflineIntent(intent: Intent?) {
        if (intent?.getBooleanExtra("anime_offline", false) == true) {
            intent.removeExtra("anime_offline")
            intent.removeExtra("offline")
            offlineToken.longValue = 0L
            animeOfflineToken.longValue = ++offlineCounter
            return
        }
        if (intent?.getBooleanExtra("offline", false) == true) {
            intent.removeExtra("offline")
            animeOfflineToken.longValue = 0L
            offlineToken.longValue = ++offlineCounter
        }
    }

    fun supportsPip(): Boolean =
        packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    /**
     * MODE_DEFAULT is treated as allowed as well; any other mode, such as the user turning PiP off
     * for the app, returns false.
     */
    fun canEnterPip(): Boolean {
        if (!supportsPip()) return false
        val appOps = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        val mode = appOps.checkOpNoThrow(
            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
            android.os.Process.myUid(),
            packageName
        )
        return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_DEFAULT
    }
}
