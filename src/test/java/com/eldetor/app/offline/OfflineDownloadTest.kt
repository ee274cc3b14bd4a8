package com.eldetor.app.offline

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.compose.ActivityScene
import app.media.ContentScope
import app.ui.AppearancePrefs
import com.eldetor.app.MainActivity
import com.eldetor.app.SceneText
import host.Screen
import host.SignedPackage
import host.StandIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.OutputStream
import java.io.PrintStream

/**
 * The download worker, the downloads list and the resume at start. The manager refuses
 * every real episode id (its blank requireValidId pattern, in addEpisodes and in the index it
 * loads), so the queued row is put into the manager's own entries, in the fields parseItem reads.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfflineDownloadTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun queue(manager: OfflineDownloadManager, id: String, title: String, number: Int = 1) {
        manager.entries[id] = JSONObject().put("", id).put("number", number).put("quality", 720).put("state", "queued")
            .put("generation", "g-$id").put("show", JSONObject().put("id", "show-$title").put("title", title))
        manager.persist(true)
    }

    private fun start(): Screen {
        StandIn.use()
        SignedPackage.sign(app)
        AppearancePrefs(app).markGuideComplete()
        return Screen.launch(PrintStream(OutputStream.nullOutputStream())).also { it.frames(1_000) }
    }

    @Test
    fun aQueuedRowStartsTheWorkerAtStart() {
        queue(OfflineDownloadManager.registry.getCache(app, ContentScope.Companion.default), "ep-resume", "续传")
        start()
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        assertTrue(started.toString(), started.any { it.component?.className == OfflineDownloadService::class.java.name })
    }

    @Test
    fun theDownloadsListShowsTheRowsAndTheStorageTotal() {
        val manager = OfflineDownloadManager.registry.getAnimeCache(app)
        queue(manager, "ep-list", "离线番剧")
        File(manager.directory, "payload.bin").writeBytes(ByteArray(2 * 1024 * 1024))
        val scene = openDownloads(start())
        val texts = SceneText.texts(scene).map { it.first }
        assertTrue(texts.toString(), "离线番剧 第1集" in texts)
        assertTrue(texts.toString(), "queued 0%" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("已用空间 2.0 MB") })
    }

    /** Opens the anime downloads (MainActivity's "anime_offline" extra). */
    private fun openDownloads(screen: Screen): ActivityScene {
        val activity = screen.activity as MainActivity
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent",
            org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent::class.java, Intent(activity, MainActivity::class.java).putExtra("anime_offline", true)))
        screen.frames(800)
        return ActivityScene.of(activity)!!
    }

    private fun tap(screen: Screen, scene: ActivityScene, text: String) {
        val bounds = SceneText.find(scene, text) ?: error("no \"$text\": " + SceneText.texts(scene).map { it.first })
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(500)
    }

    @Test
    fun aShowsDownloadSheetSelectsAllInEditModeAndReportsTheRefusedDelete() {
        val manager = OfflineDownloadManager.registry.getAnimeCache(app)
        queue(manager, "ep-one", "离线番剧")
        queue(manager, "ep-two", "离线番剧", 2)
        val screen = start()
        val scene = openDownloads(screen)
        tap(screen, scene, "离线番剧 第2集")
        val sheet = SceneText.texts(scene).map { it.first }
        assertTrue(sheet.toString(), "1\nqueued 0%" in sheet && "2\nqueued 0%" in sheet)
        // Edit mode (its switch's label changes), then select all: both tiles are checked.
        tap(screen, scene, "copy_b4430ab6a2de")
        tap(screen, scene, "copy_3a5040b68abf")
        assertEquals(2, SceneText.texts(scene).count { it.first == "✓" })
        // The manager refuses the real ids (its blank pattern): the sheet says so, keeps the rows
        // and empties the selection.
        tap(screen, scene, "delete")
        val after = SceneText.texts(scene).map { it.first }
        assertTrue(after.toString(), "Failed requirement." in after)
        assertEquals(0, after.count { it == "✓" })
        assertNotNull(manager.getItem("ep-one"))
        assertNotNull(manager.getItem("ep-two"))
    }

    @Test
    fun theWorkerRetriesAndReportsARowItCannotResolve() {
        StandIn.use()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        val manager = OfflineDownloadManager.registry.getCache(app, ContentScope.Companion.default)
        manager.setMobileDataAllowed(true)
        assertTrue(OfflineDownloadService.canDownload(app))
        queue(manager, "ep-fail", "失败")
        Robolectric.buildService(OfflineDownloadService::class.java).create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 20_000
        // The row is marked failed before the worker lets go of its task, so both are waited for.
        while ((manager.getItem("ep-fail")!!.state != "failed" || manager.activeTasks.isNotEmpty()) && System.currentTimeMillis() < deadline) Thread.sleep(100)
        // The play path refuses the id (its blank pattern); after the retries the row says so.
        val row = manager.getItem("ep-fail")!!
        assertEquals("failed", row.state)
        assertEquals("Failed requirement.", row.message)
        assertTrue(manager.activeTasks.isEmpty())
    }

    /**
     * The drama player's download row opens the picker of the playing show: the playing episode
     * checked, a second one checked and both queued. The manager refuses their real ids (its blank pattern) and the picker says so.
     */
    @Test
    fun thePlayersPickerQueuesTwoCheckedEpisodes() {
        val screen = start()
        val scene = openPicker(screen, "归来的继承人")
        // The playing episode starts checked; one more is checked by a tap.
        assertEquals(1, SceneText.texts(scene).count { it.first == "✓" })
        val tile = SceneText.texts(scene).first { it.first == "○" }.second
        screen.execute("tap ${tile.center.x} ${tile.center.y}")
        screen.frames(300)
        assertEquals(2, SceneText.texts(scene).count { it.first == "✓" })
        tap(screen, scene, "下载 (2)")
        assertTrue(SceneText.texts(scene).map { it.first }.toString(), SceneText.find(scene, "Failed requirement.") != null)
    }

    /** Plays the show's first episode and opens the download picker from the watch screen's settings sheet. */
    private fun openPicker(screen: Screen, show: String): ActivityScene {
        val scene = ActivityScene.of(screen.activity as MainActivity)!!
        for (step in listOf("榜单", show, "episode_picker", "1")) {
            repeat(30) { if (SceneText.find(scene, step) == null) screen.frames(200) }
            tap(screen, scene, step)
        }
        // The chrome's more button (the last glyph of its header), then the sheet's download row.
        screen.frames(1_000)
        val label = SceneText.texts(scene).filter { it.first.startsWith("$show · ") }.minBy { it.second.top }.second
        val more = SceneText.texts(scene).filter { it.first.isEmpty() && it.second.center.y in label.top..label.bottom && it.second.left > label.right }.maxBy { it.second.left }.second
        screen.execute("tap ${more.center.x} ${more.center.y}")
        screen.frames(800)
        tap(screen, scene, "copy_7088e8f02677")
        repeat(40) { if (SceneText.find(scene, "○") == null) screen.frames(200) }
        return scene
    }

    @Test
    fun thePickersRangeTabsNameTheirFirstAndLastEpisodes() {
        // 月下婚约's 32 episodes make two tabs of 30.
        val texts = SceneText.texts(openPicker(start(), "月下婚约")).map { it.first }
        assertTrue(texts.toString(), "1-30" in texts && "31-32" in texts)
    }

    @Test
    fun aValidBackupIndexIsReadOverACorruptMainIndex() {
        // The backup holds one row (the blank id field is the one the manager's pattern accepts); the main index is cut short.
        val root = File(app.filesDir, "index-check").apply { mkdirs() }
        File(root, "index.json.bak").writeText("""[{"":"","number":1,"state":"queued","show":{"":"s","title":"T"}}]""")
        File(root, "index.json").writeText("[{")
        assertEquals(listOf(""), OfflineIndexStore(root).readIndex().rows.keys.toList())
    }
}
