package com.eldetor.app

import androidx.activity.compose.ActivityScene
import host.Screen
import host.SignedPackage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.semantics.getOrNull
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import server.StandInServer
import java.io.OutputStream
import java.io.PrintStream

/** The drama mode's browsing (rankings, home feed, search, details) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowseTest {
    private val quiet = PrintStream(OutputStream.nullOutputStream())

    private fun start(): Screen {
        host.StandIn.use()
        online()
        SignedPackage.sign(RuntimeEnvironment.getApplication())
        app.ui.AppearancePrefs(RuntimeEnvironment.getApplication()).markGuideComplete()
        val screen = Screen.launch(quiet).also { it.frames(1_000) }
        // The stand-in's announcement shows over the first start: closed first.
        if (await(screen, "close") != null) tap(screen, "close")
        return screen
    }

    /** The device's active network carries internet access, as a phone's does. */
    private fun online() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun scene(screen: Screen): ActivityScene = ActivityScene.of(screen.activity as MainActivity)!!

    private fun texts(screen: Screen): List<String> = SceneText.texts(scene(screen)).map { it.first }

    /** Runs the app until [text] shows (at most 10 s of its clock); its bounds, or null. */
    private fun await(screen: Screen, text: String): androidx.compose.ui.geometry.Rect? {
        repeat(100) {
            SceneText.find(scene(screen), text)?.let { return it }
            screen.frames(100)
        }
        return null
    }

    private fun tap(screen: Screen, text: String) {
        val bounds = await(screen, text) ?: error("no \"$text\" on screen: " + texts(screen))
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(300)
    }

    /** Taps a ranking scene's tab until its chart's heading shows (the tab row grows as tabs load). */
    private fun showScene(screen: Screen, tab: String, heading: String) {
        repeat(5) {
            tap(screen, tab)
            if (await(screen, heading) != null) return
        }
        error("no \"$heading\": " + texts(screen))
    }

    /** The top of the ranking row that shows [title] (after its position). */
    private fun top(screen: Screen, title: String): Float =
        SceneText.texts(scene(screen)).firstOrNull { it.first.endsWith(title) }?.second?.top ?: error("no \"$title\": " + texts(screen))

    @Test
    fun rankingsShowABoardAndSwitchChartAndChannel() {
        val screen = start()
        tap(screen, "榜单")
        // The scene of every channel (a channel's tab comes first while only channels are cached).
        tap(screen, "全部")
        // Its first chart: every show, most viewed first.
        assertNotNull(texts(screen).toString(), await(screen, "play_chart_heading 热播榜"))
        assertTrue(top(screen, "归来的继承人") < top(screen, "月下婚约"))
        assertTrue(top(screen, "月下婚约") < top(screen, "漫画里的将军"))
        // Another chart of the scene.
        tap(screen, "好评榜")
        assertNotNull(await(screen, "play_chart_heading 好评榜"))
        // A channel's tab holds that channel's shows only.
        tap(screen, "AI剧")
        screen.frames(1_000)
        top(screen, "星海AI恋人")
        top(screen, "重启人生")
        assertFalse(texts(screen).any { it.endsWith("归来的继承人") })
    }

    @Test
    fun aBoardWithNoEntriesShowsNoRowsAndNoError() {
        val server = host.StandIn.use()
        val original = handler(server, "GET /api/v1/rankings/{id}")
        server.route("GET", "/api/v1/rankings/{id}") { call ->
            StandInServer.Reply.ok(JSONObject().put("id", call.params["id"]).put("updated_at", 0).put("items", JSONArray()))
        }
        try {
            val screen = start()
            tap(screen, "榜单")
            // The page with its tabs, whichever tab the loads leave selected.
            assertNotNull(await(screen, "AI剧"))
            screen.frames(1_500)
            val shown = texts(screen)
            for (title in listOf("归来的继承人", "月下婚约", "星海AI恋人")) assertFalse("$title in $shown", shown.any { it.endsWith(title) })
            assertFalse(shown.any { it == "retry" })
        } finally {
            server.route("GET", "/api/v1/rankings/{id}", original)
        }
    }

    /** The stand-in's own handler of a route, to put back after a test replaced it. */
    @Suppress("UNCHECKED_CAST")
    private fun handler(server: StandInServer, key: String): StandInServer.Handler =
        (StandInServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(server) as Map<String, StandInServer.Handler>)[key]!!

    /** The bounds of the nodes read out as [description], left to right. */
    private fun described(screen: Screen, description: String): List<androidx.compose.ui.geometry.Rect> {
        val out = ArrayList<androidx.compose.ui.geometry.Rect>()
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
            if (node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription)?.contains(description) == true) out += node.boundsInRoot
            node.children.forEach(::walk)
        }
        scene(screen).semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        return out.sortedBy { it.left }
    }

    private fun tapAt(screen: Screen, bounds: androidx.compose.ui.geometry.Rect) {
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(300)
    }

    @Test
    fun homeShowsTheChannelsFeedSwitchesChannelAndPullsToRefresh() {
        val server = host.StandIn.use()
        val boot = handler(server, "GET /api/v1/home-start")
        val firstPages = java.util.concurrent.atomic.AtomicInteger()
        server.route("GET", "/api/v1/home-start") { call -> firstPages.incrementAndGet(); boot.handle(call) }
        try {
            val screen = start()
            // The first channel's shows, then another channel's.
            assertNotNull(texts(screen).toString(), await(screen, "归来的继承人"))
            assertNotNull(await(screen, "月下婚约"))
            assertNull(SceneText.find(scene(screen), "星海AI恋人"))
            tap(screen, "AI剧")
            assertNotNull(await(screen, "星海AI恋人"))
            assertNotNull(await(screen, "重启人生"))
            assertNull(SceneText.find(scene(screen), "归来的继承人"))
            // Pulling the list down asks for the channel's first page again.
            val before = firstPages.get()
            val row = await(screen, "星海AI恋人")!!
            screen.execute("swipe ${row.center.x} ${row.top} ${row.center.x} ${row.top + 600} 600")
            screen.frames(1_000)
            assertEquals(before + 1, firstPages.get())
        } finally {
            server.route("GET", "/api/v1/home-start", boot)
        }
    }

    @Test
    fun aChannelPickedWhileTheFirstStillLoadsShowsItsShows() {
        val server = host.StandIn.use()
        val boot = handler(server, "GET /api/v1/home-start")
        val gate = java.util.concurrent.CountDownLatch(1)
        server.route("GET", "/api/v1/home-start") { call -> gate.await(60, java.util.concurrent.TimeUnit.SECONDS); boot.handle(call) }
        try {
            val screen = start()
            tap(screen, "AI剧")
            gate.countDown()
            assertNotNull(texts(screen).toString(), await(screen, "星海AI恋人"))
        } finally {
            gate.countDown()
            server.route("GET", "/api/v1/home-start", boot)
        }
    }

    @Test
    fun theHomeFeedPagesUntilTheServerHasNoMore() {
        val server = host.StandIn.use()
        val boot = handler(server, "GET /api/v1/home-start")
        val home = handler(server, "GET /api/v1/home")
        // The first channel's shows, one at a time: the start gives the first, page n the n-th after it.
        var shows = JSONArray()
        val pages = ArrayList<Int>()
        server.route("GET", "/api/v1/home-start") { call ->
            val reply = boot.handle(call)
            shows = reply.body.getJSONArray("items")
            StandInServer.Reply(reply.status, JSONObject(reply.body.toString()).put("items", JSONArray().put(shows.get(0))))
        }
        server.route("GET", "/api/v1/home") { call ->
            val page = call.query("page")!!.toInt()
            pages += page
            val items = if (page < shows.length()) JSONArray().put(shows.get(page)) else JSONArray()
            StandInServer.Reply.ok(JSONObject().put("items", items).put("page", page).put("has_more", page < shows.length() - 1))
        }
        try {
            val screen = start()
            for (i in 0 until shows.length()) assertNotNull(await(screen, shows.getJSONObject(i).getString("title")))
            screen.frames(1_500)
            assertEquals((1 until shows.length()).toList(), pages)
        } finally {
            server.route("GET", "/api/v1/home-start", boot)
            server.route("GET", "/api/v1/home", home)
        }
    }

    @Test
    fun searchFindsATitleByPartOfItsNameAndShowsTheEmptyState() {
        val server = host.StandIn.use()
        val search = handler(server, "GET /api/v1/search")
        val suggested = ArrayList<String>()
        server.route("GET", "/api/v1/search") { call ->
            if (call.query("suggest") == "1") suggested += call.query("q")!!
            search.handle(call)
        }
        try {
            val screen = start()
            assertNotNull(await(screen, "归来的继承人"))
            tapAt(screen, described(screen, "search").last())
            tap(screen, "search_placeholder")
            // Two characters typed within the pause: one suggestion request, for both.
            screen.execute("text 继")
            screen.execute("text 承")
            // The suggestion after the pause, then the submitted query's results.
            assertNotNull(texts(screen).toString(), await(screen, "归来的继承人"))
            assertEquals(listOf("继承"), suggested)
            tapAt(screen, described(screen, "search").last())
            assertNotNull(await(screen, "归来的继承人"))
            assertNull(SceneText.find(scene(screen), "月下婚约"))
            // A word that no title, genre or channel holds.
            screen.execute("back")
            tapAt(screen, described(screen, "search").last())
            tap(screen, "search_placeholder")
            screen.execute("text 无此剧")
            tapAt(screen, described(screen, "search").last())
            assertNotNull(texts(screen).toString(), await(screen, "search_empty"))
        } finally {
            server.route("GET", "/api/v1/search", search)
        }
    }

    @Test
    fun searchStopsPagingWhenAFurtherPageAddsNothing() {
        val server = host.StandIn.use()
        val search = handler(server, "GET /api/v1/search")
        val first = java.util.concurrent.atomic.AtomicReference<JSONObject>()
        val further = java.util.concurrent.atomic.AtomicInteger()
        // Every page names a next one; a further page repeats the shows already loaded.
        server.route("GET", "/api/v1/search") { call ->
            val after = call.query("after").orEmpty()
            when {
                call.query("suggest") == "1" -> search.handle(call)
                after.isEmpty() -> StandInServer.Reply.ok(JSONObject(search.handle(call).body.toString()).put("next_cursor", "1").also { first.set(it) })
                else -> StandInServer.Reply.ok(JSONObject(first.get().toString()).put("next_cursor", "${after.toInt() + 1}")).also { further.incrementAndGet() }
            }
        }
        try {
            val screen = start()
            assertNotNull(await(screen, "归来的继承人"))
            tapAt(screen, described(screen, "search").last())
            tap(screen, "search_placeholder")
            screen.execute("text 继承")
            assertNotNull(await(screen, "归来的继承人"))
            tapAt(screen, described(screen, "search").last())
            assertNotNull(await(screen, "归来的继承人"))
            screen.frames(3_000)
            assertEquals(1, further.get())
        } finally {
            server.route("GET", "/api/v1/search", search)
        }
    }

    @Test
    fun detailsOfARankedShowRefuseAGuestsFavouriteAndOpenThePicker() {
        val server = host.StandIn.use()
        val browse = handler(server, "GET /api/v1/browse")
        try {
            val screen = start()
            tap(screen, "榜单")
            tap(screen, "归来的继承人")
            assertNotNull(await(screen, "归来的继承人：第一季"))
            // A guest has no account to keep favourites: the stand-in refuses, the button stays.
            tap(screen, "favorite_add")
            screen.frames(1_000)
            assertNull(SceneText.find(scene(screen), "favorite_added"))
            assertNotNull(SceneText.find(scene(screen), "favorite_add"))
            // The episode picker lists the show's four episodes.
            tap(screen, "episode_picker")
            for (n in 1..4) assertNotNull(texts(screen).toString(), await(screen, n.toString()))
            // The first episode plays; its tag chip opens that tag's browse page (SyncObserverContinuation
            // pages it), where another tag shows that tag's shows.
            tap(screen, "1")
            tap(screen, "逆袭")
            assertNotNull(texts(screen).toString(), await(screen, "重启人生"))
            assertNotNull(await(screen, "漫画里的将军"))
            assertNull(SceneText.find(scene(screen), "月下婚约"))
            tap(screen, "甜宠")
            assertNotNull(texts(screen).toString(), await(screen, "星海AI恋人"))
            assertNotNull(await(screen, "月下婚约"))
            assertNull(SceneText.find(scene(screen), "重启人生"))
            // With the server failing, a tag's page shows the error; the retry asks again and shows its shows.
            server.route("GET", "/api/v1/browse") { StandInServer.Reply(500, JSONObject()) }
            tap(screen, "古装")
            assertNotNull(texts(screen).toString(), await(screen, "retry"))
            assertNull(SceneText.find(scene(screen), "漫画里的将军"))
            server.route("GET", "/api/v1/browse", browse)
            tap(screen, "retry")
            assertNotNull(texts(screen).toString(), await(screen, "漫画里的将军"))
            assertNotNull(await(screen, "月下婚约"))
            assertNull(SceneText.find(scene(screen), "retry"))
            // A channel narrows the page to its shows, and its tags to those of its shows (no 甜宠 in 漫剧).
            tap(screen, "漫剧")
            assertNull(texts(screen).toString(), SceneText.find(scene(screen), "月下婚约"))
            assertNotNull(await(screen, "漫画里的将军"))
            assertNull(texts(screen).toString(), SceneText.find(scene(screen), "甜宠"))
        } finally {
            server.route("GET", "/api/v1/browse", browse)
        }
    }

    @Test
    fun aMemberFavouritesAShowOnItsDetailsAndTakesItBack() {
        val server = host.StandIn.use()
        val context = RuntimeEnvironment.getApplication()
        SignedPackage.sign(context)
        if (java.security.Security.getProvider("AndroidKeyStore") == null) standin.keystore.AndroidKeyStoreProvider.install()
        // A member with an account, signed in through the app's session store before the start.
        val user = "fav" + java.util.UUID.randomUUID().toString().replace("-", "")
        server.state.accounts[user] = JSONObject().put("user_id", user).put("username", "m" + user.take(8)).put("nickname", "member")
        val http = app.media.ApiClient()
        app.media.ContentRepository(context, app.attest.SecureSessionClient(app.media.RelayDiscovery(context, http), http)).session
            .saveLogin(JSONObject().put("token", server.issueToken(user)).put("user_id", user).put("member", JSONObject().put("id", user)), false)
        val dramas = server.state.catalogue.getJSONArray("dramas")
        val id = (0 until dramas.length()).map { dramas.getJSONObject(it) }.first { it.getString("title") == "归来的继承人" }.getString("id")
        val screen = start()
        tap(screen, "榜单")
        tap(screen, "归来的继承人")
        // On: the stand-in keeps it for this member; off again: it goes.
        tap(screen, "favorite_add")
        assertNotNull(texts(screen).toString(), await(screen, "favorite_added"))
        assertTrue(server.state.favorites[user]!!.contains(id))
        tap(screen, "favorite_added")
        assertNotNull(await(screen, "favorite_add"))
        assertFalse(server.state.favorites[user]!!.contains(id))
    }

    @Test
    fun aCatalogueShowOfMoreThanThirtyEpisodesPlaysAnEpisodeFromItsSecondRangeTab() {
        val screen = start()
        tap(screen, "榜单")
        tap(screen, "月下婚约")
        tap(screen, "episode_picker")
        tap(screen, "31-32")
        tap(screen, "31")
        assertNotNull(texts(screen).toString(), await(screen, "月下婚约 · 31"))
    }

    @Test
    fun thePickerPagesALongShowsEpisodesByThirtyAndTheSeriesByPage() {
        val server = host.StandIn.use()
        val original = handler(server, "GET /api/v1/dramas/{id}")
        // The show as the stand-in has it, with 90 episodes.
        server.route("GET", "/api/v1/dramas/{id}") { call ->
            val reply = original.handle(call)
            val episodes = JSONArray()
            for (n in 1..90) episodes.put(JSONObject().put("id", "${call.params["id"]}-$n").put("number", n))
            StandInServer.Reply(reply.status, reply.body.put("episodes", episodes))
        }
        val series = handler(server, "GET /api/v1/dramas/{id}/series")
        var group = JSONArray()
        server.route("GET", "/api/v1/dramas/{id}/series") { call ->
            val page = call.query("page")!!.toInt()
            // The group as the stand-in lists it on its first page.
            if (page == 1) group = series.handle(call).body.getJSONArray("items")
            val items = group
            val shown = JSONArray().apply { if (page <= items.length()) put(items.get(page - 1)) }
            StandInServer.Reply(200, JSONObject().put("items", shown).put("has_more", page < items.length()))
        }
        try {
            val screen = start()
            tap(screen, "榜单")
            tap(screen, "归来的继承人")
            tap(screen, "episode_picker")
            assertNotNull(texts(screen).toString(), await(screen, "61-90"))
            assertNull(SceneText.find(scene(screen), "90"))
            tap(screen, "61-90")
            assertNotNull(texts(screen).toString(), await(screen, "90"))
            // The series tab lists the show's series group (here a show a page): the list's end asks
            // for the next page (ItemSelectionContent); a show there opens its details.
            tap(screen, "episode_picker_series")
            assertNotNull(texts(screen).toString(), await(screen, "重启人生"))
            tap(screen, "重启人生")
            assertNotNull(texts(screen).toString(), await(screen, "重启人生：第一季"))
        } finally {
            server.route("GET", "/api/v1/dramas/{id}", original)
            server.route("GET", "/api/v1/dramas/{id}/series", series)
        }
    }
}
