package com.eldetor.app

import androidx.activity.compose.ActivityScene
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.content.pm.ActivityInfo
import host.Screen
import host.SignedPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.OutputStream
import java.io.PrintStream

/** The drama watch screen's chrome and its sheets. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchChromeTest {
    private val drama = "归来的继承人"
    // The play and pause buttons' labels (hidden texts, shown by their keys).
    private val play = "copy_c3396195e91c"
    private val pause = "copy_8d12fc0d4eb2"

    private fun start(): Screen {
        host.StandIn.use()
        SignedPackage.sign(RuntimeEnvironment.getApplication())
        app.ui.AppearancePrefs(RuntimeEnvironment.getApplication()).markGuideComplete()
        val screen = Screen.launch(PrintStream(OutputStream.nullOutputStream())).also { it.frames(1_000) }
        tap(screen) { it == "榜单" }
        tap(screen) { it == drama }
        tap(screen) { it == "episode_picker" }
        tap(screen) { it == "1" }
        return screen
    }

    /** Texts and content descriptions on the scene, with their bounds. */
    private fun labels(screen: Screen): List<Pair<String, Rect>> {
        val out = ArrayList<Pair<String, Rect>>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text to node.boundsInRoot) }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out.add(it to node.boundsInRoot) }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out.add("<field>" to node.boundsInRoot) }
            node.children.forEach(::walk)
        }
        ActivityScene.of(screen.activity as MainActivity)!!.semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        return out
    }

    private fun waitFor(screen: Screen, what: (String) -> Boolean): Rect {
        repeat(60) {
            labels(screen).firstOrNull { what(it.first) }?.let { return it.second }
            screen.frames(200)
        }
        error("not on screen: " + labels(screen).map { it.first })
    }

    private fun tap(screen: Screen, what: (String) -> Boolean) {
        val bounds = waitFor(screen, what)
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(500)
    }

    /** Runs the click of the control holding [label] (the unturned test display leaves the prompt no width). */
    private fun click(screen: Screen, label: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true } }
                ?: node.children.firstNotNullOfOrNull(::find)
        waitFor(screen) { it == label }
        ActivityScene.of(screen.activity as MainActivity)!!.semanticsOwners.firstNotNullOf { find(it.unmergedRootSemanticsNode) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        screen.frames(500)
    }

    private fun tapAt(screen: Screen, bounds: Rect) {
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(500)
    }

    /** The header's icon buttons (speed, then more): unlabelled glyphs on the header's row. */
    private fun headerIcons(screen: Screen): List<Rect> {
        waitFor(screen) { it == "$drama · 1" }
        val row = labels(screen).filter { it.first == "$drama · 1" }.minBy { it.second.top }.second
        return labels(screen).filter { it.first.isEmpty() && it.second.center.y in row.top..row.bottom && it.second.left > row.right }
            .map { it.second }.sortedBy { it.left }
    }

    @Test
    fun portraitChromePlaysLikesAndTurnsToTheLandscapeControls() {
        val screen = start()
        waitFor(screen) { it == "$drama · 1" }
        tap(screen) { it == play }
        waitFor(screen) { it == pause }
        tap(screen) { it == pause }
        waitFor(screen) { it == play }
        // The like goes to the server and comes back with the drama's count.
        tap(screen) { it == "0" }
        waitFor(screen) { it == "1" }

        tap(screen) { it == "play_fullscreen_watch" }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.activity.requestedOrientation)
        // The bottom row's speed opens the side panel's speeds (LandscapeControlsContent, SpeedSelectorPanel).
        waitFor(screen) { it.contains(drama) }
        tap(screen) { it == "1.0x" }
        tap(screen) { it.endsWith(" 1.5") }
        waitFor(screen) { it == " 1.5" }
        // The bottom row's danmaku prompt opens the send sheet's field (ResetStateAction); back closes it.
        click(screen, "anime_danmaku_prompt")
        waitFor(screen) { it == "<field>" }
        screen.execute("back")
        screen.frames(500)
        // Back in the top bar leaves full screen.
        tap(screen) { it == "copy_1fc2c71c2055" }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.activity.requestedOrientation)
        waitFor(screen) { it == "$drama · 1" }
        // The caption (WatchChromeContent): the show's summary, and its tag opens that tag's browse page.
        waitFor(screen) { it == "归来的继承人：第一季" }
        tap(screen) { it == "逆袭" }
        waitFor(screen) { it == drama }
        assertTrue(labels(screen).none { it.first == "$drama · 1" })
        // Back on the episode, the like is read from the server again (LikeStatusUpdater).
        screen.execute("back")
        screen.frames(500)
        waitFor(screen) { it == "$drama · 1" }
        waitFor(screen) { it == "1" }
    }

    @Test
    fun theSettingsSheetOpensTheSpeedSheetAndCleansTheScreenAndTheEpisodeListPicks() {
        val screen = start()
        waitFor(screen) { it == "$drama · 1" }
        tapAt(screen, headerIcons(screen).last())
        // The sheet's speed row hands over to the speed sheet.
        tap(screen) { it == "1.0" }
        tap(screen) { it.endsWith(" 1.5") }
        waitFor(screen) { it == " 1.5" }
        // Clean screen: the chrome goes once the sheet has faded, and a tap brings it back.
        tapAt(screen, headerIcons(screen).last())
        tap(screen) { it == "play_ca70feb97386" }
        screen.frames(1_000)
        assertTrue(labels(screen).none { it.first == "$drama · 1" })
        screen.execute("tap 360 400")
        screen.frames(500)
        waitFor(screen) { it == "$drama · 1" }
        // The bottom row (PortraitWatchChromeContent) opens the episode list; a pick plays that episode.
        tap(screen) { it.startsWith("play_downloaded_episodes") || it.startsWith("play_choose_episodes") }
        tap(screen) { it == "2" }
        waitFor(screen) { it == "$drama · 2" }
    }
}
