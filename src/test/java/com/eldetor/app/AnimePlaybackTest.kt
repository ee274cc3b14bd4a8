package com.eldetor.app

import androidx.activity.compose.ActivityScene
import host.Screen
import host.SignedPackage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.OutputStream
import java.io.PrintStream

/** Issue 16: an anime title's episode in AnimePlaybackScreen, as the start command drives it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimePlaybackTest {
    private fun texts(screen: Screen) = SceneText.texts(ActivityScene.of(screen.activity as MainActivity)!!)

    private fun waitFor(screen: Screen, what: (String) -> Boolean): String {
        repeat(80) {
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

    private fun openFirstEpisode(): Screen {
        host.StandIn.use()
        SignedPackage.sign(RuntimeEnvironment.getApplication())
        app.ui.AppearancePrefs(RuntimeEnvironment.getApplication()).markGuideComplete()
        val screen = Screen.launch(PrintStream(OutputStream.nullOutputStream())).also { it.frames(1_000) }
        tap(screen) { it == "☰" }
        tap(screen) { it == "content_mode_anime" }
        tap(screen) { it == "夏空的约定" }
        tap(screen) { it == "第1话" }
        return screen
    }

    @Test
    fun anEpisodeOpensFromItsTitleAndPlays() {
        val screen = openFirstEpisode()
        waitFor(screen) { it == "暂停" }
        val first = waitFor(screen) { it.contains(" / ") }
        screen.frames(3_000)
        val later = waitFor(screen) { it.contains(" / ") }
        assertTrue("$first then $later", later > first)
    }
}
