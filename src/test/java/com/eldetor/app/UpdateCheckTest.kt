package com.eldetor.app

import androidx.activity.compose.ActivityScene
import app.update.UpdateController
import app.update.UpdateManagerProvider
import host.Screen
import host.SignedPackage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration

/** The update check at start ends with the stand-in's launcher manifest. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdateCheckTest {
    private val quiet = PrintStream(OutputStream.nullOutputStream())

    /** Starts the app on the stand-in and runs the start's check (it waits 30 s first) to its end. */
    private fun startAndCheck(): Screen {
        host.StandIn.use()
        SignedPackage.sign(RuntimeEnvironment.getApplication())
        app.ui.AppearancePrefs(RuntimeEnvironment.getApplication()).markGuideComplete()
        // The controller is one per process; each test starts as a new process would.
        org.robolectric.util.ReflectionHelpers.setStaticField(UpdateManagerProvider::class.java, "controller", null)
        val screen = Screen.launch(quiet)
        screen.frames(500)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        val activity = screen.activity as MainActivity
        repeat(200) { if (!activity.isUpdateReady()) screen.frames(100) }
        screen.frames(300)
        return screen
    }

    private fun scene(screen: Screen): ActivityScene = ActivityScene.of(screen.activity as MainActivity)!!

    @Test
    fun theStartsCheckEndsWithTheStandInsAnswer() {
        val screen = startAndCheck()
        val controller = UpdateManagerProvider.get(screen.activity)
        // No minimum, no newer release: current, and neither the prompt nor the failure shows.
        assertEquals(UpdateController.UpdateStatus.CURRENT, controller.status())
        assertEquals(0L, controller.forceUpdatePolicy()!!.minimumVersionCode)
        assertEquals("", (screen.activity as MainActivity).getUpdateErrorMessage())
        assertNull(SceneText.find(scene(screen), "1.2.9 (391)"))
    }

    @Test
    fun aVersionBelowTheMinimumShowsTheUpdatePromptAndANewerRevisionOnlyIsKept() {
        val catalogue = host.StandIn.use().state.catalogue
        catalogue.put("launcher", JSONObject().put("revision", 7).put("minimum_version_code", 400)
            .put("apk", JSONObject().put("package", "com.eldetor.app").put("version_code", 400).put("version_name", "1.3.0").put("size_bytes", 1024)))
        try {
            val screen = startAndCheck()
            val controller = UpdateManagerProvider.get(screen.activity)
            assertEquals(UpdateController.UpdateStatus.REQUIRED, controller.status())
            // The prompt shows the installed version.
            assertNotNull(SceneText.find(scene(screen), "1.2.9 (391)"))
            // A manifest of an older revision than the one kept is refused: the check fails.
            catalogue.getJSONObject("launcher").put("revision", 6)
            kotlinx.coroutines.runBlocking { controller.check() }
            assertEquals(UpdateController.UpdateStatus.FAILED, controller.status())
        } finally {
            catalogue.remove("launcher")
            RuntimeEnvironment.getApplication().getSharedPreferences("mandatory_update_v1", 0).edit().clear().commit()
            org.robolectric.util.ReflectionHelpers.setStaticField(UpdateManagerProvider::class.java, "controller", null)
        }
    }
}
