package com.eldetor.app

import androidx.activity.compose.ActivityScene
import host.Screen
import host.SignedPackage
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.io.OutputStream
import java.io.PrintStream

/** The anime mode, reached through the drawer's content-mode switch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimeModeTest {
    private val quiet = PrintStream(OutputStream.nullOutputStream())

    private fun scene(screen: Screen): ActivityScene = ActivityScene.of(screen.activity as MainActivity)!!

    private fun texts(screen: Screen) = SceneText.texts(scene(screen)).map { it.first }

    private fun tap(screen: Screen, text: String) {
        val bounds = SceneText.find(scene(screen), text) ?: error("no \"$text\" on screen: " + texts(screen))
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(300)
    }

    private fun animeMode(): Screen {
        SignedPackage.sign(RuntimeEnvironment.getApplication())
        app.ui.AppearancePrefs(RuntimeEnvironment.getApplication()).markGuideComplete()
        val screen = Screen.launch(quiet).also { it.frames(1_000) }
        tap(screen, "☰")
        screen.frames(600)
        tap(screen, "content_mode_anime")
        screen.frames(600)
        return screen
    }

    @Test
    fun theDrawerSwitchesToTheAnimeModeAndItsTabs() {
        val screen = animeMode()
        for (tab in listOf("首页", "片库", "追更", "任务", "我的")) assertTrue("tab $tab in ${texts(screen)}", tab in texts(screen))
        assertNull(SceneText.find(scene(screen), "榜单"))
        // Another tab, then back returns to the anime home tab.
        tap(screen, "追更")
        screen.execute("back")
        screen.frames(300)
        assertNotNull(SceneText.find(scene(screen), "首页"))
    }

    private fun waitFor(screen: Screen, text: String) {
        repeat(100) { if (SceneText.find(scene(screen), text) == null) screen.frames(100) }
        assertNotNull("\"$text\" in ${texts(screen)}", SceneText.find(scene(screen), text))
    }

    @Test
    fun theHomeShowsTheStandInsFeedAndAChannelShowsItsOwnAfterARetry() {
        val server = host.StandIn.use()
        val screen = animeMode()
        // The root feed: its channels as tabs, its sections with their titles.
        waitFor(screen, "国产动画")
        assertNotNull(SceneText.find(scene(screen), "日本动画"))
        waitFor(screen, "山海灵录")
        @Suppress("UNCHECKED_CAST")
        val home = (StandInServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(server) as Map<String, StandInServer.Handler>)["GET /api/v1/anime/home"]!!
        try {
            // With the server failing, the 国产动画 channel shows the failure; its retry asks again.
            server.route("GET", "/api/v1/anime/home") { StandInServer.Reply(500, JSONObject()) }
            tap(screen, "国产动画")
            screen.frames(1_000)
            waitFor(screen, "retry")
            assertNull(SceneText.find(scene(screen), "山海灵录"))
            server.route("GET", "/api/v1/anime/home", home)
            tap(screen, "retry")
            // The channel's own feed, with only its section's titles.
            waitFor(screen, "山海灵录")
            assertNull(SceneText.find(scene(screen), "机甲黎明"))
            assertNull(SceneText.find(scene(screen), "retry"))
        } finally {
            server.route("GET", "/api/v1/anime/home", home)
        }
    }

    @Test
    fun theScheduleShowsAPickedWeekdaysTitles() {
        host.StandIn.use()
        val screen = animeMode()
        tap(screen, "追更")
        // Tuesday: only the title that updates on Tuesdays.
        tap(screen, "周二")
        waitFor(screen, "机甲黎明")
        assertNull(SceneText.find(scene(screen), "山海灵录"))
        tap(screen, "周六")
        waitFor(screen, "山海灵录")
        assertNull(SceneText.find(scene(screen), "机甲黎明"))
    }

    @Test
    fun emptyFeedbackIsRefusedAndAGuestIsSentToLogin() {
        host.StandIn.use()
        val screen = animeMode()
        tap(screen, "我的")
        SceneText.mineMenu(scene(screen))!!.let { screen.execute("tap ${it.center.x} ${it.center.y}"); screen.frames(500) }
        tap(screen, "route_feedback")
        // Nothing typed: the form's own check refuses it before anything is sent.
        tap(screen, "submit")
        assertNotNull(SceneText.find(scene(screen), "请填写详细反馈描述"))
        // A description long enough passes the check; a guest is then sent to log in.
        val field = SceneText.texts(scene(screen)).first { it.first == "submit" }.second
        screen.execute("tap ${field.center.x} ${field.top - 150}")
        screen.execute("text 播放到一半卡住了")
        screen.frames(300)
        tap(screen, "submit")
        screen.frames(1_000)
        // The login form (its remember-me box) took the form's place.
        assertNull(SceneText.find(scene(screen), "anime_help_feedback"))
        assertTrue(nodes(screen).any { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox })
    }

    @Test
    fun aTitleOpensFromTheHomeAndIsFavourited() {
        host.StandIn.use()
        val screen = animeMode()
        waitFor(screen, "机甲黎明")
        tap(screen, "机甲黎明")
        // The title page: its intro, genres and episodes from the stand-in.
        waitFor(screen, "机战")
        assertNotNull(SceneText.find(scene(screen), "anime_favorite 0"))
        tap(screen, "anime_favorite 0")
        waitFor(screen, "anime_favorited 1")
        // Back closes the title; opened again, the favourite is read back from the stand-in.
        screen.execute("back")
        screen.frames(500)
        assertNull(SceneText.find(scene(screen), "anime_favorited 1"))
        tap(screen, "机甲黎明")
        waitFor(screen, "anime_favorited 1")
    }

    @Test
    fun aWatchedTitleFromTheMinePageResumesItsEpisodeAndItsDownloadsOpenOverIt() {
        val titles = host.StandIn.use().state.catalogue.getJSONObject("anime").getJSONArray("titles")
        val watched = app.media.Show.Companion.fromJson(titles.getJSONObject(1), null)
        val second = titles.getJSONObject(1).getJSONArray("episodes").getJSONObject(1).getString("id")
        val context = RuntimeEnvironment.getApplication()
        app.media.PlaybackHistory(context, app.media.PlaybackHistory.id(context)).checkpoint(watched, second, 2, 5_000L, false, false)
        val screen = animeMode()
        tap(screen, "我的")
        waitFor(screen, "机甲黎明")
        tap(screen, "机甲黎明")
        // The record's resume point plays its episode as the title opens.
        waitFor(screen, "线路一")
        // Back from the player: the title, without playing the episode again.
        screen.execute("back")
        screen.frames(500)
        waitFor(screen, "机甲黎明的故事")
        screen.frames(500)
        assertNull(SceneText.find(scene(screen), "线路一"))
        // The title's download button opens the downloads over it; back closes them.
        tap(screen, "route_downloads")
        repeat(50) { if (SceneText.find(scene(screen), "机甲黎明的故事") != null) screen.frames(100) }
        assertNull(SceneText.find(scene(screen), "机甲黎明的故事"))
        assertNotNull(SceneText.find(scene(screen), "route_downloads"))
        screen.execute("back")
        screen.frames(500)
        waitFor(screen, "机甲黎明的故事")
        // The episode row's header opens every episode in place of the page; a pick plays it.
        tap(screen, "anime_picker_title")
        assertNull(SceneText.find(scene(screen), "机甲黎明的故事"))
        tap(screen, "第3话")
        waitFor(screen, "机甲黎明 3 第3话")
    }

    @Test
    fun theLibrarysSearchFindsTitlesByNameAndOpensOne() {
        host.StandIn.use()
        val screen = animeMode()
        tap(screen, "片库")
        tap(screen, "search")
        // No query yet: the best-scored titles, recommended.
        waitFor(screen, "机甲黎明")
        val search = SceneText.find(scene(screen), "search")!!
        screen.execute("tap ${search.left - 120} ${search.center.y}")
        screen.execute("text 夏空")
        screen.frames(300)
        tap(screen, "search")
        waitFor(screen, "夏空的约定")
        assertNull(SceneText.find(scene(screen), "机甲黎明"))
        tap(screen, "夏空的约定")
        waitFor(screen, "夏空的约定的故事")
        // Back returns to the search with its results.
        screen.execute("back")
        screen.frames(500)
        waitFor(screen, "夏空的约定")
        assertNull(SceneText.find(scene(screen), "夏空的约定的故事"))
    }

    @Test
    fun aTitlesGenreOpensTheLibraryOnItAndBackReturnsToTheTitle() {
        host.StandIn.use()
        val screen = animeMode()
        waitFor(screen, "夏空的约定")
        tap(screen, "夏空的约定")
        waitFor(screen, "校园")
        tap(screen, "校园")
        // 片库 with the genre picked: only that genre's titles.
        waitFor(screen, "anime_genre_all")
        waitFor(screen, "夏空的约定")
        assertNull(SceneText.find(scene(screen), "机甲黎明"))
        // Back restores the title that was open.
        screen.execute("back")
        screen.frames(500)
        waitFor(screen, "anime_favorite 0")
    }

    private fun nodes(screen: Screen): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        scene(screen).semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        return out.filter { it.boundsInRoot.left >= 0 && it.boundsInRoot.width > 0 }
    }

    private fun tapNode(screen: Screen, node: SemanticsNode) {
        screen.execute("tap ${node.boundsInRoot.center.x} ${node.boundsInRoot.center.y}")
        screen.frames(300)
    }

    /** Registers a member through the 我的 menu's login route (its register form), then comes back. */
    private fun register(screen: Screen, name: String) {
        tap(screen, "我的")
        SceneText.mineMenu(scene(screen))!!.let { screen.execute("tap ${it.center.x} ${it.center.y}"); screen.frames(500) }
        tap(screen, "route_login")
        screen.frames(1_500)
        val box = nodes(screen).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }.boundsInRoot
        val links = nodes(screen).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.boundsInRoot.top >= box.bottom }
        tapNode(screen, links.filter { it.boundsInRoot.top == links.minOf { l -> l.boundsInRoot.top } }.maxBy { it.boundsInRoot.left })
        val fields = nodes(screen).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }.sortedBy { it.boundsInRoot.top }
        for ((field, value) in listOf(fields[0] to name, fields[1] to "secret12", fields[2] to "secret12")) {
            tapNode(screen, field)
            screen.execute("text $value")
        }
        tapNode(screen, nodes(screen).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.boundsInRoot.width > 500 }
            .minBy { it.boundsInRoot.top })
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user-session", 0)
        repeat(100) { if (prefs.getString("member_id", "").isNullOrEmpty()) screen.frames(100) }
        assertTrue(prefs.getString("member_id", "")!!.isNotEmpty())
        screen.frames(1_500)
        // Signed in, the activity starts again; the members' announcement is closed first.
        repeat(30) { if (SceneText.find(scene(screen), "欢迎使用") == null) screen.frames(100) }
        SceneText.texts(scene(screen)).lastOrNull { it.first == "close" }?.second?.let { screen.execute("tap ${it.center.x} ${it.center.y}") }
        screen.frames(500)
    }

    @Test
    fun aMemberSendsFeedbackAndFindsItInTheRecordsAndItsThread() {
        host.StandIn.use()
        val screen = animeMode()
        register(screen, "fay_1")
        tap(screen, "我的")
        waitFor(screen, "route_settings")
        SceneText.mineMenu(scene(screen))!!.let { screen.execute("tap ${it.center.x} ${it.center.y}"); screen.frames(500) }
        waitFor(screen, "route_feedback")
        tap(screen, "route_feedback")
        // The type sheet: another type is picked.
        tap(screen, "播放问题 >")
        tap(screen, "功能建议")
        val submit = SceneText.texts(scene(screen)).first { it.first == "submit" }.second
        screen.execute("tap ${submit.center.x} ${submit.top - 150}")
        screen.execute("text 第二集没有声音")
        screen.frames(300)
        tap(screen, "submit")
        // Sent, the records replace the form: the record, its kind and its pending state.
        waitFor(screen, "第二集没有声音")
        assertNotNull(SceneText.find(scene(screen), "功能建议"))
        assertNotNull(SceneText.find(scene(screen), "anime_feedback_status_pending"))
        // Its thread: the message, and a reply the stand-in counts.
        tap(screen, "第二集没有声音")
        waitFor(screen, "anime_feedback_initial_tag")
        val field = nodes(screen).last { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        tapNode(screen, field)
        screen.execute("text 换了线路也一样")
        screen.frames(300)
        tap(screen, "submit")
        screen.frames(1_000)
        screen.execute("back")
        screen.frames(1_000)
        assertTrue(texts(screen).toString(), texts(screen).any { it.endsWith("anime_feedback_message_count 2") })
    }
}
