/*
 * Compose pieces for a picture-in-picture mini player: a permission dialog that links to the
 * system settings, a view hosting a media3 PlayerView, and an entry hook tied to MainActivity.
 * rememberMiniPlayerEntry claims ownership with a token, pushes the enabled flag, aspect ratio and
 * playing state after each composition, and returns a callback that asks the activity to enter
 * picture-in-picture. Disposing the effect hands the token back through MiniPlayerEntryHandle.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import com.eldetor.app.MainActivity

@Composable
fun MiniPlayerPermissionDialog(
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val dialogStyle = SyncPolicy.dialogStyle
    AppDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            AppDialogButton(
                onClick = OpenPipSettingsAction(onDismiss, context),
                content = dialogStyle.confirmLabel(),
            )
        },
        dismissButton = {
            AppDialogButton(
                onClick = onDismiss,
                content = dialogStyle.dismissLabel(),
            )
        },
        title = dialogStyle.title(),
        text = dialogStyle.message(),
    )
}

@Composable
fun MiniPlayerSurface(
    player: Player,
) {
    AndroidView(
        factory = PlayerViewFactory::createPlayerView,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black),
        onRelease = PlayerViewRelease::detachPlayer,
        update = { view -> view.player = player },
    )
}

@Composable
fun rememberMiniPlayerEntry(
    activity: MainActivity?,
    player: Player,
    enabled: Boolean,
    onToggle: () -> Unit,
): () -> Boolean {
    // Identity token for this entry's registration with the activity.
    val owner = remember(activity) { Any() }
    // Lets the registered toggle reach the newest onToggle without restarting the effect.
    val currentToggle = rememberUpdatedState(onToggle)

    // When activity or token changes, the old registration is released before the new one is set.
    DisposableEffect(activity, owner) {
        activity?.setPipToggleOwner(owner, EntryToggleAction(currentToggle))
        MiniPlayerEntryHandle(activity, owner)
    }

    SideEffect {
        val videoSize = player.videoSize
        // Fall back to 16:9 while the video size is not known.
        val playerRatio = if (videoSize.height > 0 && videoSize.width > 0) {
            // Example: 1920x1080 with a pixel ratio of 1.0 gives 1920 / 1080, about 1.78.
            videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
        } else {
            16f / 9f
        }
        // Only the current owner's update takes effect in the activity.
        activity?.updatePipIfOwner(owner, enabled, playerRatio, player.isPlaying)
    }

    // The returned callback yields false when there is no activity.
    return remember(activity, owner) { { activity?.enterPipMode(owner) ?: false } }
}

/**
 * Reads the state on each call, so the newest stored lambda is returned.
 */
internal fun toggleOf(state: State<() -> Unit>): () -> Unit {
    return state.value
}
