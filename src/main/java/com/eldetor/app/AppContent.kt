package com.eldetor.app

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.attest.SecureSessionClient
import app.ui.AnimeAppearance
import app.ui.AppFontCompatibility
import app.ui.AppTextButton
import app.ui.LocalAppColors
import app.ui.LocalAppearance
import app.ui.LandingStateManager
import app.ui.LocalAnnouncementState
import app.ui.LocalRowColors
import app.ui.RetryWithDelay
import app.media.ContentRepository
import kotlin.jvm.internal.Ref
import app.ui.LocalThemeColors
import app.update.DownloadUrlHolder
import app.update.InstalledVersion
import app.update.LocalAppUpdates
import app.update.UpdatePrompt
import app.update.VersionSource
import app.update.checkAutomatically
import com.eldetor.app.security.guard.SecurityRuntime
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

/**
 * The app's root: the theme from the appearance, the window bars, the start-up overlay, the update
 * checks and the offline service, around the watching body.
 */
@Composable
internal fun AppContent(
    appearance: AnimeAppearance,
    fontCompatibility: AppFontCompatibility?,
    savedInstanceState: Bundle?,
    activity: MainActivity,
    api: SecureSessionClient,
    versionSource: VersionSource,
) {
    val colorScheme = if (appearance.isDark) {
        darkColorScheme(primary = appearance.accent, onPrimary = appearance.onAccent, background = appearance.background,
            surface = appearance.surface, onBackground = appearance.textPrimary, onSurface = appearance.textPrimary)
    } else {
        lightColorScheme(primary = appearance.accent, onPrimary = appearance.onAccent, background = appearance.background,
            surface = appearance.surface, onBackground = appearance.textPrimary, onSurface = appearance.textPrimary)
    }
    val landing = remember(api) { LandingStateManager { ContentRepository(activity, api).fetchInbox(1).optInt("unread_total") } }
    MaterialTheme(colorScheme = colorScheme, typography = fontCompatibility?.typography ?: MaterialTheme.typography) {
        CompositionLocalProvider(
            LocalRowColors provides appearance,
            LocalAppearance provides appearance,
            LocalThemeColors provides appearance,
            LocalAppColors provides appearance,
            LocalAnnouncementState provides landing,
        ) {
            // The unread total, read now and every 60 s.
            LaunchedEffect(landing) { RetryWithDelay(Ref.BooleanRef(), landing, "")(this) }
            LaunchedEffect(appearance.enabled) { applyWindowStyle(activity, appearance) }
            val busy = remember { mutableStateOf(false) }
            val visible = remember { mutableStateOf(true) }
            val message = remember { mutableStateOf("") }
            LaunchedEffect(api) {
                // Waiting for the session blocks, so it waits off the main thread.
                withContext(Dispatchers.IO) { reportCoroutine(api) }
                delayedHideCoroutine(visible)
            }
            LocalAppUpdates.current?.let { checkAutomatically(it, !SecurityRuntime.blocked()) }
            LaunchedEffect(activity) { offlineDownloadCoroutine(activity) }
            Box(Modifier.fillMaxSize().background(appearance.background)) {
                activity.composeBody(api, busy, visible)
                ForcedUpdate(activity)
                val updateError = activity.getUpdateErrorMessage()
                if (updateError.isNotEmpty()) UpdateErrorBar(updateError, RefreshAction(activity))
                if (visible.value) StartupOverlay(api, versionSource, activity, busy, visible, message)
            }
        }
    }
}

/**
 * While the installed version is below the policy's minimum, the update prompt shows for the
 * policy's link; closing it checks again, and it comes back as long as the policy stands.
 */
@Composable
private fun ForcedUpdate(activity: MainActivity) {
    val policy = activity.getUpdateInfo() ?: return
    val installed = remember(activity) { InstalledVersion.companion.fromContext(activity).versionCode }
    if (!policy.isBelowMinimum(installed)) return
    val url = DownloadUrlHolder.INSTANCE.url
    SideEffect { if (DownloadUrlHolder.INSTANCE.url == null) DownloadUrlHolder.INSTANCE.acceptUrl(policy.url) }
    if (url != null) UpdatePrompt.showPrompt(url, remember(activity) { ShowPatchAction(activity) }, currentComposer, 0)
}

/** The update failure, with a retry. */
@Composable
private fun UpdateErrorBar(text: String, retry: () -> Unit) {
    val palette = LocalRowColors.current
    Box(Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.safeDrawing), contentAlignment = Alignment.BottomCenter) {
        Row(
            Modifier.padding(16.dp).background(palette.surface, RoundedCornerShape(12.dp)).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(text, color = palette.textPrimary, fontSize = 14.sp, modifier = Modifier.weight(1f, fill = false))
            AppTextButton(onClick = retry) { Text(app.account.Strings.text("retry")) }
        }
    }
}

/**
 * Shown at start until the session is ready and the watching body drew its first frame: the app
 * name, and the start-up checks (ping, version summary, patch restart, update refresh) with the
 * result of the last one.
 */
@Composable
private fun StartupOverlay(
    api: SecureSessionClient,
    versionSource: VersionSource,
    activity: MainActivity,
    busy: MutableState<Boolean>,
    visible: MutableState<Boolean>,
    message: MutableState<String>,
) {
    val palette = LocalRowColors.current
    val scope = rememberCoroutineScope()
    Column(
        Modifier.fillMaxSize().background(palette.background).windowInsetsPadding(WindowInsets.safeDrawing).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(activity.applicationInfo.loadLabel(activity.packageManager).toString(), color = palette.textPrimary, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        val result = message.value.ifEmpty { actionResult.value }
        if (result.isNotEmpty()) Text(result, color = palette.textSecondary, fontSize = 13.sp, modifier = Modifier.padding(top = 12.dp))
        Row(Modifier.fillMaxWidth().padding(top = 24.dp), horizontalArrangement = Arrangement.Center) {
            val enabled = !busy.value
            AppTextButton(onClick = remember(api, scope) { PingRequest(api, scope, busy, visible) }, enabled = enabled) { Text("ping") }
            AppTextButton(onClick = remember(versionSource, scope) { VersionCheckAction(versionSource, scope, busy, visible) }, enabled = enabled) { Text("version") }
            AppTextButton(onClick = remember(versionSource) { PatchRestartAction(versionSource, activity, message) }, enabled = enabled) { Text("patch") }
            AppTextButton(onClick = remember(activity) { RefreshAction(activity) }, enabled = enabled) { Text("update") }
        }
    }
}
