/*
 * Opens the whole activity with a RendererStandIn whose address is given through a system
 * property, plus Wi-Fi from WifiStandIn. It steps through the anime menu to an episode's cast
 * page, then checks both what the screen shows and what the renderer reports. Its helpers find a
 * text by predicate, tap the centre of its bounds, and advance frames. waitFor and waitUntil retry
 * a fixed number of times and fail with the screen's texts or the renderer's state. One renderer
 * serves the whole class and is stopped in @AfterClass.
 */
package com.eldetor.app

import androidx.activity.compose.ActivityScene
import host.Screen
import host.SignedPackage
import host.WifiStandIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import renderer.RendererStandIn
import java.io.OutputStream
import java.io.PrintStream

/** The cast page from the anime player, as the start command drives it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimeCastTest {
    companion object {
        /**
         * Created on first use, so every test in the class shares one renderer.
         */
        private val renderer: RendererStandIn by lazy { RendererStandIn.start(0) }

        @JvmStatic
        @AfterClass
        fun stopRenderer() {
            renderer.stop()
        }
    }

    private fun texts(screen: Screen) = SceneText.texts(ActivityScene.of(screen.activity as MainActivity)!!)

    /**
     * Up to 80 tries with 200 ms of frames between them, about 16 s in all, and returns the first
     * text that matches.
     */
    private fun waitFor(screen: Screen, what: (String) -> Boolean): String {
        repeat(80) {
            texts(screen).firstOrNull { what(it.first) }?.let { return it.first }
            screen.frames(200)
        }
        error("not on screen: " + texts(screen).map { it.first })
    }

    private fun tap(screen: Screen, what: (String) -> Boolean) {
        // first() throws if nothing matches, so callers wait for the text before tapping it.
        val bounds = texts(screen).first { what(it.first) }.second
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(500)
    }

    private fun openCastPage(anime: String): Screen {
        host.StandIn.use()
        // Set again on each open, so a test that changes the property leaves the next open to
        // restore it.
        System.setProperty("eldetor.upnp.renderer", renderer.address())
        WifiStandIn.connect(RuntimeEnvironment.getApplication())
        SignedPackage.sign(RuntimeEnvironment.getApplication())
        app.ui.AppearancePrefs(RuntimeEnvironment.getApplication()).markGuideComplete()
        val screen = Screen.launch(PrintStream(OutputStream.nullOutputStream())).also { it.frames(1_000) }
        // Each label is waited for and then tapped, in order.
        for (step in listOf("☰", "content_mode_anime", anime, "第1话")) {
            waitFor(screen) { it == step }
            tap(screen) { it == step }
        }
        waitFor(screen) { it == "cast_page_title" }
        tap(screen) { it == "cast_page_title" }
        waitFor(screen) { it == "Stand-in TV" }
        tap(screen) { it == "Stand-in TV" }
        return screen
    }

    private fun waitUntil(screen: Screen, what: () -> Boolean) {
        // 40 tries of 200 ms frames each, about 8 s in all. On failure it reports the renderer's
        // state, uri and position.
        repeat(40) { if (what()) return; screen.frames(200) }
        error("renderer: " + renderer.state() + " " + renderer.uri() + " at " + renderer.positionMs())
    }

    @Test
    fun aThirdPartyStreamIsCastPausedSeekedAndMovedToTheNextEpisode() {
        // 机甲黎明 streams from a third party's CDN host, which the stand-in serves too.
        val screen = openCastPage("机甲黎明")
        waitFor(screen) { it == "copy_8d12fc0d4eb2" }
        // Only the port comes from the server's base, so the check holds whichever port the server
        // was given.
        assertEquals("https://media.standin.test:" + java.net.URI(host.StandIn.server.base()).port +
            "/media/781dda5eccb35402c82b9c8632ec9e12/main/720.mp4", renderer.uri())
        assertEquals("PLAYING", renderer.state())
        tap(screen) { it == "copy_8d12fc0d4eb2" }
        waitUntil(screen) { renderer.state() == "PAUSED_PLAYBACK" }
        waitFor(screen) { it == "copy_c3396195e91c" }
        tap(screen) { it == "+30秒" }
        // The +30秒 tap must carry the renderer's position to at least 30 000 ms.
        waitUntil(screen) { renderer.positionMs() >= 30_000 }
        tap(screen) { it == "anime_next_episode" }
        // The next episode is cast under a different media path and starts playing.
        waitUntil(screen) { renderer.uri().contains("/bf66929a0af2c92b7ffa2822d2cee3b5/") && renderer.state() == "PLAYING" }
        waitFor(screen) { it.endsWith("第2话") }
    }

    @Test
    fun withTwoTvsListedOnlyTheOneCastToIsMarked() {
        // Stopped in finally, so it never outlives this test.
        val other = RendererStandIn.start(0)
        try {
            val screen = openCastPage("机甲黎明")
            waitFor(screen) { it == "copy_8d12fc0d4eb2" }
            // A search at the other TV's address lists it beside the one seen before.
            System.setProperty("eldetor.upnp.renderer", other.address())
            waitFor(screen) { it == "刷新" }
            tap(screen) { it == "刷新" }
            // Waits up to 60 × 200 ms for a second row. It does not fail on its own; the size
            // check below does.
            repeat(60) { if (texts(screen).count { it.first == "Stand-in TV" } < 2) screen.frames(200) }
            val bitmap = ActivityScene.of(screen.activity as MainActivity)!!.render().use { org.jetbrains.skia.Bitmap.makeFromImage(it) }
            // A row is marked if any pixel inside its bounds has red above 200, green from 100 to
            // 170 and blue below 60. For example, 0xFFE08C20 gives 224, 140 and 32, so that pixel
            // marks its row.
            val marked = texts(screen).filter { it.first == "Stand-in TV" }.map { (_, row) ->
                (row.left.toInt() until row.right.toInt()).any { x -> (row.top.toInt() until row.bottom.toInt()).any { y ->
                    bitmap.getColor(x, y).let { c -> c shr 16 and 255 > 200 && c shr 8 and 255 in 100..170 && c and 255 < 60 } } }
            }
            assertEquals(1, marked.count { it })
            assertTrue(marked.size > 1)
        } finally {
            other.stop()
        }
    }

    @Test
    fun thePlayersCastButtonListsTheRendererAndReportsAStreamItCannotCast() {
        val screen = openCastPage("夏空的约定")
        // The stand-in's answers are the app's own CDN, which the code never hands to a TV.
        waitFor(screen) { it == "cast_not_castable" }
        assertEquals("", renderer.uri())
        // Going back lands on the episode list, where the first row reads 1 第1话.
        tap(screen) { it == "返回" }
        waitFor(screen) { it == "1 第1话" }
    }
}
