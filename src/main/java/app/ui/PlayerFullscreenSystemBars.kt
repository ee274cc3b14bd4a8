/*
 * Drives the activity's orientation, system bars and window background while a player is
 * fullscreen, and restores them afterwards. A DisposableEffect keyed on fullscreen, activity and
 * the base orientation locks to sensor landscape, paints the window black and hides the bars
 * behind swipe-to-reveal. On dispose it restores the orientation, theme background and earlier bar
 * behaviour. A LaunchedEffect then re-shows the bars one frame after fullscreen ends, guided by
 * the shared restoreSystemBars flag, and both skip re-showing while the composition key asks for
 * hidden bars.
 */
package app.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

@Composable
internal fun PlayerFullscreenSystemBars(
  fullscreen: Boolean,
  activity: Activity?,
  keepOrientation: Boolean = false
) {
  val configuration = LocalConfiguration.current
  // Phones (smallest width below 600dp) are locked to portrait outside fullscreen.
  val isCompact = configuration.smallestScreenWidthDp < 600
  // Orientation to return to outside fullscreen: a 411dp-wide phone gets portrait, while an 800dp
  // tablet gets unspecified so the sensor decides.
  val userRequestedOrientation = if (isCompact) {
    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
  } else {
    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
  }
  val view = LocalView.current
  // Effect lambdas read the latest values through these states.
  val isDark = rememberUpdatedState(AppColorsLocal.current.isDark)
  val keepBarsHidden = AppPageSystemBars.compositionKey.current as Boolean
  val compositionKey = rememberUpdatedState(keepBarsHidden)
  // Set when fullscreen starts and cleared only once the bars are shown in an acceptable
  // orientation, so the restore retry survives recompositions.
  val restoreSystemBars = remember { mutableStateOf(false) }

  DisposableEffect(fullscreen, activity, userRequestedOrientation) {
    val window = activity?.window
    val controller = window?.let { WindowCompat.getInsetsController(it, view) }
    // Captured before hiding so dispose can put back the caller's bar behaviour.
    val previouslyTransient = controller?.systemBarsBehavior

    val desiredOrientation = if (fullscreen) {
      ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    } else {
      userRequestedOrientation
    }
    // Compared first so an unchanged orientation is not requested again.
    if (activity != null && activity.requestedOrientation != desiredOrientation) {
      activity.requestedOrientation = desiredOrientation
    }

    if (fullscreen) {
      restoreSystemBars.value = true
      if (window != null) {
        setWindowBackgroundColor(window, Color.BLACK)
        allowCutoutMode(window)
      }
      controller?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      controller?.hide(WindowInsetsCompat.Type.systemBars())
    }

    onDispose {
      if (fullscreen) {
        activity?.requestedOrientation = userRequestedOrientation
        if (window != null) {
          setWindowBackgroundColor(window, backgroundColorFor(isDark.value))
          allowCutoutMode(window)
        }
        if (previouslyTransient != null) {
          controller?.systemBarsBehavior = previouslyTransient
        }
        // Bars stay hidden while the page wants them hidden; the latest value is read at dispose
        // time.
        if (!compositionKey.value) {
          controller?.show(WindowInsetsCompat.Type.systemBars())
        }
        ViewCompat.requestApplyInsets(view)
      }
    }
  }

  LaunchedEffect(fullscreen, configuration.orientation, keepBarsHidden, activity) {
    if (!fullscreen && restoreSystemBars.value && !keepBarsHidden) {
      activity ?: return@LaunchedEffect
      // Suspends until the next frame before touching the window; the checks below catch a view or
      // activity that went away meanwhile.
      withFrameNanos { }
      if (view.isAttachedToWindow && !activity.isFinishing && !activity.isDestroyed) {
        WindowCompat.getInsetsController(activity.window, view).show(WindowInsetsCompat.Type.systemBars())
        ViewCompat.requestApplyInsets(view)
        // On a phone still in landscape the flag stays set, so this effect, keyed on orientation,
        // runs again once portrait arrives.
        if (!isCompact || configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
          restoreSystemBars.value = false
        }
      }
    }
  }
}

/**
 * Theme background applied when fullscreen ends, chosen by dark mode.
 */
fun backgroundColorFor(isDark: Boolean): Int =
  if (isDark) 0xFF121216.toInt() else 0xFFF7F7F7.toInt()

/**
 * Colours both the window drawable and the decor view with the same value.
 */
fun setWindowBackgroundColor(window: Window, color: Int) {
  window.setBackgroundDrawable(ColorDrawable(color))
  window.decorView.setBackgroundColor(color)
}

fun allowCutoutMode(window: Window) {
  // Cutout modes exist from API 28: version 30 and up uses ALWAYS, 28 and 29 use SHORT_EDGES. The
  // attributes are reassigned so the window applies the change.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    val attrs = window.attributes
    attrs.layoutInDisplayCutoutMode =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
      } else {
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
      }
    window.attributes = attrs
  }
}
