package com.eldetor.app

import androidx.activity.compose.ActivityScene
import host.Screen
import host.SignedPackage
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.OutputStream
import java.io.PrintStream

/** Issue 15: the anime mode, reached through the drawer's content-mode switch. */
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
    fun theHomeShowsTheStandInsFeedAndAChannelShowsItsOwn() {
        host.StandIn.use()
        val screen = animeMode()
        // The root feed: its channels as tabs, its sections with their titles.
        waitFor(screen, "国产动画")
        assertNotNull(SceneText.find(scene(screen), "日本动画"))
        waitFor(screen, "山海灵录")
        // The 国产动画 channel: its own feed, with only its section's titles.
        tap(screen, "国产动画")
        screen.frames(1_000)
        waitFor(screen, "山海灵录")
        assertNull(SceneText.find(scene(screen), "机甲黎明"))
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
        assertNotNull(SceneText.find(scene(screen), "route_login"))
        assertNull(SceneText.find(scene(screen), "请填写详细反馈描述"))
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
}
