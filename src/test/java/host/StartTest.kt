package host

import androidx.activity.compose.ActivityScene
import com.eldetor.app.MainActivity
import com.eldetor.app.SceneText
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.OutputStream
import java.io.PrintStream

/** The start boots the manifest's launcher through its intent and runs its command loop. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun theCommandLoopTapsTheLauncherAndWritesTheScreen() {
        SignedPackage.sign(RuntimeEnvironment.getApplication())
        // The content-mode guide (shown until completed) would cover the first start.
        app.ui.AppearancePrefs(RuntimeEnvironment.getApplication()).markGuideComplete()
        val screen = Screen.launch(PrintStream(OutputStream.nullOutputStream()))
        val activity = screen.activity as MainActivity
        screen.frames(1_000)
        val scene = ActivityScene.of(activity)!!
        val title = { SceneText.texts(scene).filter { it.second.top < 300f }.map { it.first } }
        // The home tab's top bar (its edition menu ☰).
        assertTrue(title().contains("☰"))
        val tab = SceneText.find(scene, "榜单")!!
        val shot = File.createTempFile("start", ".png").apply { deleteOnExit() }
        val commands = "tap ${tab.center.x} ${tab.center.y}\nwait 300\nshot ${shot.path}\nquit\n"
        screen.run(commands.reader().buffered())
        // The tap reached the composition: the ranking page's heading replaced the home page's bar.
        assertTrue(title().any { it.startsWith("play_chart_heading") })
        assertEquals(activity, screen.activity)
        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
        assertArrayEquals(png, shot.readBytes().copyOf(4))
    }
}
