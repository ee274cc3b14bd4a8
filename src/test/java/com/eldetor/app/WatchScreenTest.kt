package com.eldetor.app

import android.content.pm.ActivityInfo
import androidx.activity.compose.ActivityScene
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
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
 * The drama watch screen on the home tab, as the start command drives it. The episode's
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

    // The chrome's play and pause buttons' labels (hidden texts, shown by their keys).
    private val play = "copy_c3396195e91c"
    private val pause = "copy_8d12fc0d4eb2"

    /** Texts and content descriptions on the scene, with their bounds. */
    private fun texts(screen: Screen): List<Pair<String, Rect>> {
        val out = ArrayList<Pair<String, Rect>>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text to node.boundsInRoot) }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out.add(it to node.boundsInRoot) }
            node.children.forEach(::walk)
        }
        ActivityScene.of(screen.activity as MainActivity)!!.semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        return out
    }

    private fun tapAt(screen: Screen, bounds: Rect) {
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(500)
    }

    /** The chrome header's glyphs (speed, then more), right of the episode's label. */
    private fun headerIcons(screen: Screen): List<Rect> {
        val label = texts(screen).filter { it.first.startsWith("$drama · ") }.minBy { it.second.top }.second
        return texts(screen).filter { it.first.isEmpty() && it.second.center.y in label.top..label.bottom && it.second.left > label.right }
            .map { it.second }.sortedBy { it.left }
    }

    /** The switch on the row labelled [label] (the last so labelled: the sheet over the bar), with its bounds. */
    private fun switchOf(screen: Screen, label: String): Pair<ToggleableState, Rect> {
        val row = texts(screen).last { it.first == label }.second
        val out = ArrayList<Pair<ToggleableState, Rect>>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.ToggleableState)?.let { out.add(it to node.boundsInRoot) }
            node.children.forEach(::walk)
        }
        ActivityScene.of(screen.activity as MainActivity)!!.semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        return out.first { it.second.center.y in row.top..row.bottom }
    }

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

        // The chrome's header: the speed glyph opens the speed sheet.
        tapAt(screen, headerIcons(screen).first())
        tap(screen) { it.endsWith(" 1.5") }
        waitFor(screen) { it == " 1.5" }

        screen.execute("swipe 360 1000 360 300 300")
        screen.frames(1_000)
        waitFor(screen) { it == "$drama · 2" }

        tap(screen) { it == "play_fullscreen_watch" }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.activity.requestedOrientation)
        // The landscape controls' back turns the screen back.
        tap(screen) { it == "copy_1fc2c71c2055" }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.activity.requestedOrientation)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun theSleepTimerPausesWhenItsMinutesRunOut() {
        val screen = start()
        waitFor(screen) { it == "$drama · 1" }
        tap(screen) { it == play }
        waitFor(screen) { it == pause }
        // The settings sheet's timer row opens the sleep timer sheet.
        tapAt(screen, headerIcons(screen).last())
        tap(screen) { it == "copy_8e4a4f2e3eed" }
        screen.frames(500)
        // The sheet's rows: off, show, minutes (the 30-minute preset), custom; their labels are hidden texts.
        screen.execute("tap 360 1297")
        screen.frames(500)
        idle(29 * 60_000L)
        waitFor(screen) { it == pause }
        idle(61_000)
        waitFor(screen) { it == play }
    }

    @Test
    fun theMiniWindowAsksForPermissionThenOpensAndItsTogglePlays() {
        val screen = start()
        waitFor(screen) { it == "$drama · 1" }
        // The settings sheet's window switch turns the mini window on leaving on; the sheet shows it so.
        val window = "play_3d72cd099dde"
        tapAt(screen, headerIcons(screen).last())
        waitFor(screen) { it == window }
        assertEquals(ToggleableState.Off, switchOf(screen, window).first)
        tapAt(screen, switchOf(screen, window).second)
        screen.frames(500)
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("player", 0).getBoolean("mini_enabled", false))
        tapAt(screen, headerIcons(screen).last())
        waitFor(screen) { it == window }
        assertEquals(ToggleableState.On, switchOf(screen, window).first)
        screen.execute("back")
        screen.frames(800)
        // No picture-in-picture on this device yet: the dialog points at the settings.
        tap(screen) { it == window }
        tap(screen) { it == "dismiss" }
        assertEquals(null, texts(screen).firstOrNull { it.first == "pip_permission_title" })

        val activity = screen.activity as MainActivity
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        tap(screen) { it == play }
        waitFor(screen) { it == pause }
        tap(screen) { it == window }
        assertTrue(activity.isInPictureInPictureMode)
        // The mini window's play/pause action reaches the watch screen's player.
        activity.sendBroadcast(Intent(activity.packageName + ".PIP_TOGGLE").setPackage(activity.packageName))
        screen.frames(300)
        waitFor(screen) { it == play }
    }

    @Test
    fun theLuckyPromptShowsOnTheNextEpisodeOnceAnEpisodeWasCounted() {
        // One episode of the catalogue's prompt already counted (its every_episodes is 1).
        RuntimeEnvironment.getApplication().getSharedPreferences("lucky_prompt_v1", 0).edit().putString(
            "records", """{"5f0c1d2e3a4b5c6d7e8f90a1b2c3d4e5:0a1b2c3d4e5f60718293a4b5c6d7e8f9":{"watched":1,"displays":0,"last":"x"}}""",
        ).commit()
        val screen = start()
        waitFor(screen) { it == "$drama · 1" }
        screen.frames(2_000)
        assertEquals(null, texts(screen).firstOrNull { it.first.startsWith("VIP") })
        screen.execute("swipe 360 1000 360 300 300")
        screen.frames(1_000)
        tap(screen) { it == "VIP +60 分钟 ✕" }
        assertEquals(null, texts(screen).firstOrNull { it.first.startsWith("VIP") })
    }
}
