package com.eldetor.app

import android.content.Intent
import androidx.activity.compose.ActivityScene
import androidx.compose.ui.graphics.toArgb
import com.eldetor.app.security.guard.SecurityBlockActivity
import com.eldetor.app.security.guard.SecurityBlockView
import com.tencent.tinker.lib.tinker.Tinker
import host.Screen
import host.SignedPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.json.JSONObject
import server.StandInServer
import java.io.PrintStream
import java.io.OutputStream

/** The launcher activity through the manifest, as the start command drives it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private val quiet = PrintStream(OutputStream.nullOutputStream())

    // The app asks the server at every start now; its envelope key, read once, must be the stand-in's.
    @org.junit.Before
    fun pointAtTheStandIn() {
        host.StandIn.use()
    }

    private fun start(): Screen {
        SignedPackage.sign(RuntimeEnvironment.getApplication())
        // The content-mode guide (shown until completed) would cover the first start.
        app.ui.AppearancePrefs(RuntimeEnvironment.getApplication()).markGuideComplete()
        return Screen.launch(quiet).also { it.frames(1_000) }
    }

    private fun scene(screen: Screen): ActivityScene = ActivityScene.of(screen.activity as MainActivity)!!

    private fun tap(screen: Screen, text: String) {
        val bounds = SceneText.find(scene(screen), text) ?: error("no \"$text\" on screen: " + SceneText.texts(scene(screen)).map { it.first })
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(300)
    }

    @Test
    fun startShowsTheRootTabsAndATapSwitchesTab() {
        val screen = start()
        val texts = SceneText.texts(scene(screen)).map { it.first }
        for (tab in listOf("首页", "榜单", "任务", "我的")) assertTrue("tab $tab in $texts", tab in texts)
        // The home tab's page title is shown; after a tap on 我的 its page shows instead.
        val titleOf = { s: Screen -> SceneText.texts(scene(s)).filter { it.second.top < 300f }.map { it.first } }
        // The home tab's top bar (its edition menu ☰); after a tap on 我的 that page's settings entry instead.
        assertTrue(titleOf(screen).contains("☰"))
        tap(screen, "我的")
        assertTrue(titleOf(screen).contains("route_settings"))
        assertFalse(titleOf(screen).contains("☰"))
        // The patch check asked Tinker whether a patch was loaded only after 12 s of life.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(12_500))
        assertTrue(Tinker.requests().contains("isTinkerLoaded"))
    }

    @Test
    fun darkModeChoiceSurvivesARestart() {
        val screen = start()
        val first = screen.activity as MainActivity
        assertEquals(app.ui.backgroundColorFor(false), windowColor(first))
        // The dark-mode switch in the settings, opened from the 我的 page.
        tap(screen, "我的")
        tap(screen, "route_settings")
        tap(screen, "dark_mode")
        assertEquals(app.ui.backgroundColorFor(true), windowColor(first))
        assertTrue(first.getSharedPreferences("appearance", 0).getBoolean("dark", false))
        // A new activity (as after a restart) reads the saved choice back.
        first.finish()
        val again = Screen.launch(quiet).also { it.frames(1_000) }
        assertTrue(again.activity !== first)
        assertEquals(app.ui.backgroundColorFor(true), windowColor(again.activity))
    }

    @Test
    fun theStartFetchesTheAnnouncementWithAGuestTokenFromTheStandIn() {
        val server = host.StandIn.use()
        val calls = java.util.concurrent.CopyOnWriteArrayList<StandInServer.Call>()
        server.route("GET", "/api/v1/announcement-status") { call ->
            calls += call
            StandInServer.Reply.ok(JSONObject().put("announcement", JSONObject().put("id", "a1").put("title", "t").put("body", "notice body").put("format", "text")))
        }
        try {
            SignedPackage.sign(RuntimeEnvironment.getApplication())
            val screen = Screen.launch(quiet)
            repeat(100) { if (SceneText.find(scene(screen), "notice body") == null) screen.frames(100) }
            // One call, with a guest token the stand-in issued, for this activity's session; its
            // announcement shows over the first start's mode guide.
            assertTrue(calls.single().token.startsWith("guest-"))
            assertEquals("session=" + (screen.activity as MainActivity).sessionId, calls.single().query)
            assertNotNull(SceneText.find(scene(screen), "notice body"))
            assertNotNull(SceneText.find(scene(screen), "content_mode_guide_title"))
        } finally {
            server.route("GET", "/api/v1/announcement-status") { StandInServer.Reply.error(404, "not_found", "not found") }
        }
    }

    private fun windowColor(activity: android.app.Activity): Int =
        (activity.window.decorView.background as android.graphics.drawable.ColorDrawable).color

    @Test
    fun aBlockingPolicyShowsTheBlockScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The condition the policy checks: the installed app is debuggable.
        app.applicationInfo.flags = app.applicationInfo.flags or android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.flags = app.applicationInfo.flags
        SignedPackage.sign(app)
        // The page is requested once per process; an earlier test in this JVM may have requested it.
        org.robolectric.util.ReflectionHelpers.setStaticField(SecurityBlockActivity::class.java, "launchRequested", false)
        val screen = Screen.launch(quiet)
        screen.frames(500)
        // MainActivity finished and the block screen took its place.
        val block = screen.activity
        assertTrue(block is SecurityBlockActivity)
        val view = block.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as SecurityBlockView
        assertTrue(view.contentDescription.toString().endsWith("S03"))
        // It takes no input: back does nothing.
        screen.execute("back")
        assertFalse(block.isFinishing)
    }

    @Test
    fun theOfflineIntentOpensTheDownloads() {
        val screen = start()
        val activity = screen.activity as MainActivity
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent",
            org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent::class.java, Intent(activity, MainActivity::class.java).putExtra("offline", true)))
        screen.frames(500)
        // The request was handled (and reset), and the downloads route is shown over the root.
        assertEquals(0L, activity.animeHistoryPendingId)
        assertNotNull(SceneText.find(scene(screen), "route_downloads"))
        assertNull(SceneText.find(scene(screen), "榜单"))
        // Back returns to the root tabs.
        screen.execute("back")
        screen.frames(300)
        assertNotNull(SceneText.find(scene(screen), "首页"))
    }

    @Test
    fun theMinePageOpensTheRedeemCodeScreen() {
        val screen = start()
        tap(screen, "我的")
        SceneText.mineMenu(scene(screen))!!.let { screen.execute("tap ${it.center.x} ${it.center.y}"); screen.frames(300) }
        tap(screen, "route_redeem")
        // The redeem screen replaces the root tabs; back returns to them.
        assertNull(SceneText.find(scene(screen), "route_redeem"))
        assertNull(SceneText.find(scene(screen), "榜单"))
        screen.execute("back")
        screen.frames(300)
        assertNotNull(SceneText.find(scene(screen), "收藏"))
    }

    @Test
    fun pictureInPictureFollowsTheOwningPlayer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val screen = start()
        val activity = screen.activity as MainActivity
        val owner = Any()
        var toggles = 0
        activity.setPipToggleOwner(owner) { toggles++ }
        activity.updatePipParams(true, 3f, true)
        // The PiP play/pause action reaches the owner through the app's own broadcast.
        activity.sendBroadcast(Intent(activity.packageName + ".PIP_TOGGLE").setPackage(activity.packageName))
        screen.frames(100)
        assertEquals(1, toggles)
        // Only the owner may enter PiP.
        assertFalse(activity.enterPipMode(Any()))
        assertTrue(activity.enterPipMode(owner))
        activity.releasePipOwner(owner)
        assertFalse(activity.enterPipMode(owner))
    }
}
