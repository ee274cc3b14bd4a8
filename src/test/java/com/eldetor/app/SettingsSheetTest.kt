package com.eldetor.app

import android.text.format.Formatter
import androidx.activity.compose.ActivityScene
import app.media.ImageCache
import app.ui.AppearancePrefs
import host.Screen
import host.SignedPackage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.OutputStream
import java.io.PrintStream

/** The settings show the cache size and clear the caches. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsSheetTest {
    private fun scene(screen: Screen): ActivityScene = ActivityScene.of(screen.activity as MainActivity)!!

    private fun tap(screen: Screen, text: String) {
        repeat(50) { if (SceneText.find(scene(screen), text) == null) screen.frames(100) }
        val bounds = SceneText.find(scene(screen), text) ?: error("no \"$text\" on screen: " + SceneText.texts(scene(screen)).map { it.first })
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(300)
    }

    @Test
    fun clearingTheCacheEmptiesTheCoversAndShowsTheNewSize() {
        val app = RuntimeEnvironment.getApplication()
        host.StandIn.use()
        SignedPackage.sign(app)
        AppearancePrefs(app).markGuideComplete()
        // The image cache is one per process; this test's covers go where a new process keeps them.
        org.robolectric.util.ReflectionHelpers.setStaticField(ImageCache::class.java, "instance", null)
        val cover = File(File(app.cacheDir, "covers-v1").apply { mkdirs() }, "cover").apply { writeBytes(ByteArray(300_000)) }
        val screen = Screen.launch(PrintStream(OutputStream.nullOutputStream())).also { it.frames(1_000) }
        // The start-up overlay goes once the session is ready.
        repeat(100) { if (SceneText.find(scene(screen), "ping") != null) screen.frames(100) }
        // The session's announcement from the stand-in's catalogue shows once; a tap beside it closes it.
        repeat(30) { if (SceneText.find(scene(screen), "欢迎使用") == null) screen.frames(100) }
        if (SceneText.find(scene(screen), "欢迎使用") != null) screen.execute("tap 700 300").also { screen.frames(300) }
        tap(screen, "我的")
        tap(screen, "route_settings")
        // The size counts the covers written before.
        repeat(20) { if (SceneText.find(scene(screen), Formatter.formatShortFileSize(app, 300_000)) == null) screen.frames(100) }
        assertNotNull(SceneText.find(scene(screen), Formatter.formatShortFileSize(app, 300_000)))
        tap(screen, "clear_cache")
        repeat(20) { if (SceneText.find(scene(screen), "copy_0f0d83a17d0b") == null) screen.frames(100) }
        assertFalse(cover.exists())
        assertNotNull(SceneText.find(scene(screen), Formatter.formatShortFileSize(app, 0)))
        assertNotNull(SceneText.find(scene(screen), "copy_0f0d83a17d0b"))
    }
}
