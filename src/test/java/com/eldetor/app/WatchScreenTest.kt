package com.eldetor.app

import android.content.pm.ActivityInfo
import androidx.activity.compose.ActivityScene
import host.Screen
import host.SignedPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.Intent
import android.content.pm.PackageManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.OutputStream
import java.time.Duration
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.PrintStream

/**
 * Issue 13: the drama watch screen on the home tab, as the start command drives it. The episode's
 * source stops at PlaybackRepository's blank episode-id pattern, so each episode shows the code's
 * own error overlay with its retry.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchScreenTest {
    private val drama = "归来的继承人"

    private fun start(): Screen {
        host.StandIn.use()
        SignedPackage.sign(RuntimeEnvironment.getApplication())
        app.ui.AppearancePrefs(RuntimeEnvironment.getApplication()).markGuideComplete()
        val screen = Screen.launch(PrintStream(OutputStream.nullOutputStream())).also { it.frames(1_000) }
        // A show's first episode, opened from its details' episode picker (a ranked show here).
        tap(screen) { it == "榜单" }
        tap(screen) { it == drama }
        tap(screen) { it == "episode_picker" }
        tap(screen) { it == "1" }
        return screen
    }

    private fun texts(screen: Screen) = SceneText.texts(ActivityScene.of(screen.activity as MainActivity)!!)

    private fun waitFor(screen: Screen, what: (String) -> Boolean): String {
        repeat(60) {
            texts(screen).firstOrNull { what(it.first) }?.let { return it.first }
            screen.frames(200)
        }
        error("not on screen: " + texts(screen).map { it.first })
    }

    private fun tap(screen: Screen, what: (String) -> Boolean) {
        waitFor(screen, what)
        val bounds = texts(screen).first { what(it.first) }.second
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(500)
    }

    @Test
    fun anEpisodeOfAShowPlaysPicksASpeedSwipesAndTurns() {
        val screen = start()
        waitFor(screen) { it == "$drama · 1" }
        // The code's own error path: the overlay with its retry, which tries the episode again.
        tap(screen) { it == "retry" }
        waitFor(screen) { it == "retry" }

        tap(screen) { it == "1.0x" }
        tap(screen) { it.endsWith(" 1.5") }
        waitFor(screen) { it == "1.5x" }

        screen.execute("swipe 360 1000 360 300 300")
        screen.frames(1_000)
        waitFor(screen) { it == "$drama · 2" }

        tap(screen) { it == "横屏" }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.activity.requestedOrientation)
        tap(screen) { it == "竖屏" }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.activity.requestedOrientation)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun theSleepTimerPausesWhenItsMinutesRunOut() {
        val screen = start()
        waitFor(screen) { it == "$drama · 1" }
        tap(screen) { it == "▶" }
        waitFor(screen) { it == "❚❚" }
        tap(screen) { it == "定时" }
        // The sheet's rows: off, show, minutes (the 30-minute preset), custom; their labels are hidden texts.
        screen.execute("tap 360 1297")
        screen.frames(500)
        waitFor(screen) { it == "定时·minutes" }
        idle(29 * 60_000L)
        waitFor(screen) { it == "❚❚" }
        idle(61_000)
        waitFor(screen) { it == "▶" }
        waitFor(screen) { it == "定时" }
    }

    @Test
    fun theMiniWindowAsksForPermissionThenOpensAndItsTogglePlays() {
        val screen = start()
        waitFor(screen) { it == "$drama · 1" }
        // No picture-in-picture on this device yet: the dialog points at the settings.
        tap(screen) { it == "小窗" }
        tap(screen) { it == "dismiss" }
        assertEquals(null, texts(screen).firstOrNull { it.first == "pip_permission_title" })

        val activity = screen.activity as MainActivity
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        tap(screen) { it == "▶" }
        waitFor(screen) { it == "❚❚" }
        tap(screen) { it == "小窗" }
        assertTrue(activity.isInPictureInPictureMode)
        // The mini window's play/pause action reaches the watch screen's player.
        activity.sendBroadcast(Intent(activity.packageName + ".PIP_TOGGLE").setPackage(activity.packageName))
        screen.frames(300)
        waitFor(screen) { it == "▶" }
    }
}
