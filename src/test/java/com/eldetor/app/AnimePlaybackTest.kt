package com.eldetor.app

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ActivityScene
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.attest.SecureSessionClient
import app.media.ApiClient
import app.media.ContentRepository
import app.media.RelayDiscovery
import host.Screen
import host.SignedPackage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.OutputStream
import java.io.PrintStream

/** An anime title's episode in AnimePlaybackScreen, as the start command drives it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimePlaybackTest {
    private companion object {
        // The play and pause buttons' labels (hidden texts, as the stand-in's text bridge gives them).
        const val PAUSE = "copy_8d12fc0d4eb2"
        const val PLAY = "copy_c3396195e91c"
        val CLOCK = Regex("\\d\\d:\\d\\d")
    }

    private fun scene(screen: Screen) = ActivityScene.of(screen.activity as MainActivity)!!

    private fun texts(screen: Screen) = SceneText.texts(scene(screen))

    private fun waitFor(screen: Screen, what: (String) -> Boolean): String {
        repeat(80) {
            texts(screen).firstOrNull { what(it.first) }?.let { return it.first }
            screen.frames(200)
        }
        error("not on screen: " + texts(screen).map { it.first })
    }

    private fun tap(screen: Screen, what: (String) -> Boolean) {
        if (texts(screen).any { it.first == "夏空的约定" } && texts(screen).none { it.first == "恋爱" }) showControls(screen)
        waitFor(screen, what)
        val bounds = texts(screen).first { what(it.first) }.second
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(500)
    }

    /** The video's mid height, right of its middle, where the bar's labels (long keys here) don't reach. */
    private fun videoCenter(screen: Screen): Pair<Float, Float> {
        val title = texts(screen).first { it.first == "夏空的约定" }.second
        return scene(screen).width * 0.8f to title.top - scene(screen).width * 9f / 32f
    }

    /** A tap on the video brings back the controls that hide while playing. */
    private fun showControls(screen: Screen) {
        if (texts(screen).none { it.first.matches(CLOCK) }) {
            val (x, y) = videoCenter(screen)
            screen.execute("tap $x $y")
            screen.frames(300)
        }
    }

    /** The position shown on the bar (the first of its two times), in seconds. */
    private fun position(screen: Screen): Int {
        showControls(screen)
        waitFor(screen) { it.matches(CLOCK) }
        return texts(screen).filter { it.first.matches(CLOCK) }.minBy { it.second.left }.first.split(":").let { it[0].toInt() * 60 + it[1].toInt() }
    }

    /** The bar between the two times: its left and right edges and its middle's height, in pixels. */
    private fun bar(screen: Screen): Triple<Float, Float, Float> {
        showControls(screen)
        val times = texts(screen).filter { it.first.matches(CLOCK) }.sortedBy { it.second.left }.map { it.second }
        return Triple(times.first().right, times.last().left, times.first().center.y)
    }

    /** [member]: signed in with an account on the stand-in first (as TaskScreenTest does). */
    private fun openFirstEpisode(member: String? = null): Screen {
        val server = host.StandIn.use()
        SignedPackage.sign(RuntimeEnvironment.getApplication())
        app.ui.AppearancePrefs(RuntimeEnvironment.getApplication()).markGuideComplete()
        if (member != null) {
            server.state.accounts[member] = JSONObject().put("user_id", member).put("username", "m" + member.take(8)).put("nickname", "member")
            val http = ApiClient()
            ContentRepository(RuntimeEnvironment.getApplication(), SecureSessionClient(RelayDiscovery(RuntimeEnvironment.getApplication(), http), http))
                .session.saveLogin(JSONObject().put("token", server.issueToken(member)).put("user_id", member).put("member", JSONObject().put("id", member)), false)
        }
        val screen = Screen.launch(PrintStream(OutputStream.nullOutputStream())).also { it.frames(1_000) }
        // The stand-in's announcement of a member's session, when it shows, is closed first.
        SceneText.find(scene(screen), "close")?.let { screen.execute("tap ${it.center.x} ${it.center.y}"); screen.frames(500) }
        tap(screen) { it == "☰" }
        tap(screen) { it == "content_mode_anime" }
        tap(screen) { it == "夏空的约定" }
        waitFor(screen) { it == "第1话" }
        val first = texts(screen).first { it.first == "第1话" }.second
        screen.execute("tap ${first.center.x} ${first.center.y}")
        repeat(320) {
            if (texts(screen).any { it.first == PAUSE }) return screen
            loadingShown = loadingShown || texts(screen).any { it.first == "anime_player_loading" }
            screen.frames(50)
        }
        error("not playing: " + texts(screen).map { it.first })
    }

    /** Whether the loading state (AnimePlaybackLoading) showed while the first episode opened. */
    private var loadingShown = false

    @Test
    fun anEpisodeOpensFromItsTitleAndPlays() {
        val screen = openFirstEpisode()
        // The loading cat showed until the episode played, and went.
        assertTrue(loadingShown && texts(screen).none { it.first == "anime_player_loading" })
        val first = position(screen)
        screen.frames(2_000)
        assertTrue(position(screen) > first)
        // The stand-in's play answer: its qualities, the VIP one marked; the title's line.
        assertTrue(texts(screen).any { it.first == "1080P VIP" })
        assertTrue(texts(screen).any { it.first == "线路一" })
    }

    @Test
    fun pauseAndTheNextEpisode() {
        val screen = openFirstEpisode()
        tap(screen) { it == PAUSE }
        val paused = position(screen)
        screen.frames(1_500)
        assertEquals(paused, position(screen))
        tap(screen) { it == PLAY }
        waitFor(screen) { it == PAUSE }
        tap(screen) { it == "anime_next_episode" }
        waitFor(screen) { it == "夏空的约定 2 第2话" }
        // The episode list picks an episode the same way (EpisodeSelectHandler).
        tap(screen) { it == "1 第1话" }
        waitFor(screen) { it == "夏空的约定 1 第1话" }
    }

    @Test
    fun draggingTheBarSeeks() {
        val screen = openFirstEpisode()
        val (left, right, y) = bar(screen)
        val before = position(screen)
        screen.execute("swipe ${left + (right - left) * 0.1f} $y ${left + (right - left) * 0.75f} $y 600")
        assertTrue("$before", before < 45 && position(screen) >= 60)
        // A sideways drag on the video seeks back by its distance (AnimeHorizontalSeek).
        val (x, vy) = videoCenter(screen)
        screen.execute("swipe $x $vy ${x - scene(screen).width * 0.15f} $vy 600")
        assertTrue(position(screen) <= 55)
    }

    @Test
    fun theSkipSwitchSkipsTheIntroTheSleepTimerIsSetAndTheIntroIsEdited() {
        val screen = openFirstEpisode()
        // Back to the start first (an earlier run may have saved a later position).
        val (left, right, y) = bar(screen)
        screen.execute("swipe ${left + (right - left) * 0.3f} $y 0 $y 300")
        val before = position(screen)
        tap(screen) { it == "跳过片头片尾：关" }
        waitFor(screen) { it == "跳过片头片尾：开" }
        screen.frames(1_000)
        // The default intro is a third of the episode (90 s), at most a minute.
        assertTrue("$before", before < 20 && position(screen) >= 30)
        // The series' own ranges: only the intro, then a tap at two thirds of its slider moves its end
        // to 60 s; the playing episode skips to it at once.
        tap(screen) { it == "片头片尾设置" }
        tap(screen) { it == "只跳片头" }
        waitFor(screen) { it == "片尾 00:00-00:00" }
        val intro = texts(screen).first { it.first == "片头 00:00-00:30" }.second
        val dp = screen.activity.resources.displayMetrics.density
        val x = 26 * dp + (scene(screen).width - 52 * dp) * 2f / 3f
        screen.execute("tap $x ${intro.bottom + 24 * dp}")
        waitFor(screen) { it == "片头 00:00-01:00" }
        tap(screen) { it == "完成" }
        assertTrue(position(screen) >= 60)
        // The sleep timer sheet's labels are hidden: from the top its header icon, the off row and its
        // check mark, then "after this episode".
        tap(screen) { it == "copy_8e4a4f2e3eed" }
        val episodeEnd = texts(screen).filter { it.first.isEmpty() && it.second.top > 0f }.sortedBy { it.second.top }[3].second
        screen.execute("tap ${episodeEnd.center.x} ${episodeEnd.center.y}")
        waitFor(screen) { it == "anime_sleep_after_episode" }
    }

    @Test
    fun theMoreMenuTurnsOnTheSmallWindowAndOpensTheDownloadsAndAPausedOneCantOpenIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val screen = openFirstEpisode()
        tap(screen) { it == "copy_38844b135cf7" }
        tap(screen) { it == "小窗模式" }
        assertTrue(app.getSharedPreferences("player", Context.MODE_PRIVATE).getBoolean("mini_enabled", false))
        // The bar's 小窗 with the activity able but the episode paused: the prompt instead.
        tap(screen) { it == PAUSE }
        tap(screen) { it == "play_3d72cd099dde" }
        waitFor(screen) { it == "当前无法开启小窗播放" }
        tap(screen) { it == "知道了" }
        tap(screen) { it == "copy_38844b135cf7" }
        tap(screen) { it == "下载到本地" }
        waitFor(screen) { it == "查看下载" }
    }

    @Test
    fun theSpeedAndAspectLabelsStepThroughTheirModes() {
        val screen = openFirstEpisode()
        tap(screen) { it == "1.0x" }
        waitFor(screen) { it == "1.25x" }
        // The aspect mode steps on the same bar and is named in a toast.
        tap(screen) { it == "anime_aspect_hint 适应" }
        waitFor(screen) { it == "anime_aspect_hint 填充" }
        // Holding the video plays at double speed until it is let go (the long-press boost).
        val (x, y) = videoCenter(screen)
        scene(screen).press(x, y)
        screen.frames(1_000)
        waitFor(screen) { it == "play_boost_locked_2x" }
        scene(screen).release(x, y)
        screen.frames(500)
        assertTrue(texts(screen).none { it.first == "play_boost_locked_2x" })
    }

    @Test
    fun thePortraitFullScreenShowsItsControlsPicksAnEpisodeFromTheDrawerAndBackLeavesIt() {
        val screen = openFirstEpisode()
        tap(screen) { it == "anime_portrait_fullscreen" }
        // The portrait controls: the title's genres and the episode button, which opens the drawer's list.
        if (texts(screen).none { it.first == "恋爱" }) screen.execute("tap ${scene(screen).width / 2f} ${scene(screen).height / 2f}")
        waitFor(screen) { it == "校园" }
        tap(screen) { it == "1 第1话" }
        tap(screen) { it == "2 第2话" }
        if (texts(screen).none { it.first == "恋爱" }) screen.execute("tap ${scene(screen).width / 2f} ${scene(screen).height / 2f}")
        waitFor(screen) { it == "2 第2话" }
        screen.execute("back")
        screen.frames(500)
        showControls(screen)
        waitFor(screen) { it == "夏空的约定 2 第2话" }
    }

    @Test
    fun aGuestsVipQualityAsksForTheSignIn() {
        val screen = openFirstEpisode()
        tap(screen) { it == "1080P VIP" }
        // The sign-in form (its agreement box) opens over the player.
        assertTrue(scene(screen).semanticsOwners.any { owner ->
            owner.getAllSemanticsNodes(false).any { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }
        })
    }

    /** A member's rights are checked again for a VIP quality (EntitlementRefreshAction): refused until VIP. */
    @Test
    fun aMembersVipQualityIsCheckedAgainAndTakenOnceTheyAreVip() {
        val member = java.util.UUID.randomUUID().toString().replace("-", "")
        val screen = openFirstEpisode(member)
        waitFor(screen) { it.startsWith("今日剩余 ") }
        tap(screen) { it == "1080P VIP" }
        waitFor(screen) { it == "该清晰度需要VIP会员" }
        // Made VIP on the stand-in (as the coin exchange does): the fresh answer unlocks the quality, it is
        // taken, and the quota is read again (a VIP member has none).
        host.StandIn.use().state.vipUntil[member] = System.currentTimeMillis() / 1000 + 3_600
        tap(screen) { it == "1080P VIP" }
        waitFor(screen) { it == "1080P" }
        waitFor(screen) { it == PAUSE }
        val kept = app.codec.PlayerPreferences(RuntimeEnvironment.getApplication()).loadPreference()?.label
        assertTrue("$kept", kept.orEmpty().endsWith("1080P"))
        assertTrue(texts(screen).none { it.first.startsWith("今日剩余 ") })
    }

    @Test
    fun reopeningAnEpisodeResumesWhereItWasLeftAndAMembersPositionIsUploaded() {
        // A member: the screen also uploads the position it supplies (ProgressLongSupplier).
        val member = java.util.UUID.randomUUID().toString().replace("-", "")
        val screen = openFirstEpisode(member)
        screen.frames(6_000)
        val left = position(screen)
        val server = host.StandIn.use().state
        val first = server.catalogue.getJSONObject("anime").getJSONArray("titles").let { titles ->
            (0 until titles.length()).map { titles.getJSONObject(it) }.first { it.getString("title") == "夏空的约定" }
        }.getJSONArray("episodes").getJSONObject(0).getString("id")
        assertTrue("${server.animePositions[member]}", (server.animePositions[member]?.get(first) ?: 0L) >= 3_000L)
        tap(screen) { it == "返回" }
        tap(screen) { it == "第1话" }
        waitFor(screen) { it == PAUSE }
        assertTrue("$left", left >= 3 && position(screen) >= left)
    }

    @Test
    fun anEpisodeLeftAtItsEndOpensAgainFromItsStart() {
        val screen = openFirstEpisode()
        val (left, right, y) = bar(screen)
        screen.execute("swipe ${left + (right - left) * 0.1f} $y ${left + (right - left) * 0.75f} $y 600")
        assertTrue(position(screen) >= 60)
        // 定时关闭 "after this episode" (as the sleep timer test picks it): the end stops there.
        tap(screen) { it == "copy_8e4a4f2e3eed" }
        val episodeEnd = texts(screen).filter { it.first.isEmpty() && it.second.top > 0f }.sortedBy { it.second.top }[3].second
        screen.execute("tap ${episodeEnd.center.x} ${episodeEnd.center.y}")
        waitFor(screen) { it == "anime_sleep_after_episode" }
        screen.frames(30_000)
        showControls(screen)
        waitFor(screen) { it == PLAY }
        tap(screen) { it == "返回" }
        tap(screen) { it == "第1话" }
        waitFor(screen) { it == PAUSE }
        screen.frames(1_000)
        // The same episode, from its start: not its end, which would go on to the next one at once.
        assertTrue(position(screen) < 10)
        assertTrue(texts(screen).any { it.first == "夏空的约定 1 第1话" })
    }
}
