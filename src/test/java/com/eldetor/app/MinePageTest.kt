/*
 * Robolectric tests of the 我的 page that launch MainActivity through host.Screen and act on it only
 * by tapping where SceneText finds a text. Each test signs the package and marks the appearance
 * guide complete before launch. Device records are written through PlaybackHistory before launch,
 * and server-side favourites or positions are added after launch for every user the server has
 * issued a token to by then. The helpers share one pattern: scene reads the current activity's
 * scene, waitFor polls in rounds of 100 frames, and tap waits, taps the found text's centre and
 * lets 300 frames pass.
 */
package com.eldetor.app

import androidx.activity.compose.ActivityScene
import app.media.PlaybackHistory
import app.media.Show
import app.ui.AppearancePrefs
import app.ui.ContentMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import host.Screen
import host.SignedPackage
import org.junit.Assert.assertEquals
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

/** The 我的 page shows what was watched and favourited, deletes history, opens its sub-screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MinePageTest {
    /**
     * The cast throws ClassCastException once another activity has replaced MainActivity, and the
     * !! fails when ActivityScene.of has no scene for it.
     */
    private fun scene(screen: Screen): ActivityScene = ActivityScene.of(screen.activity as MainActivity)!!

    /**
     * Never fails by itself: it advances up to 50 rounds of 100 frames and stops advancing once
     * the text is found, so the caller's own assertion decides the outcome.
     */
    private fun waitFor(screen: Screen, text: String) = repeat(50) { if (SceneText.find(scene(screen), text) == null) screen.frames(100) }

    /**
     * Waiting first lets a text that appears only after loading still be tapped; a text still
     * missing raises an error that lists every text on screen.
     */
    private fun tap(screen: Screen, text: String) {
        waitFor(screen, text)
        val bounds = SceneText.find(scene(screen), text) ?: error("no \"$text\" on screen: " + SceneText.texts(scene(screen)).map { it.first })
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(300)
    }

    @Test
    fun thePageListsHistoryAndFavouritesDeletesHistoryAndOpensItsMenu() {
        val app = RuntimeEnvironment.getApplication()
        val dramas = host.StandIn.use().state.catalogue.getJSONArray("dramas")
        SignedPackage.sign(app)
        AppearancePrefs(app).markGuideComplete()
        val watched = Show.Companion.fromJson(dramas.getJSONObject(0), null)
        val favourite = Show.Companion.fromJson(dramas.getJSONObject(1), null)
        // The same class later reads back what the page stored, such as the server favourite's
        // flag and the deleted entry's time.
        val history = PlaybackHistory(app, PlaybackHistory.id(app))
        // Only the watched show gets a checkpoint and only the second show gets the favourite
        // flag, so each belongs to exactly one of the 历史 and 收藏 tabs, which the asserts below rely
        // on.
        history.checkpoint(watched, "e1", 1, 5_000L, false, false)
        history.setFavoriteOrLiked(favourite, "favorite", true)
        val screen = Screen.launch(PrintStream(OutputStream.nullOutputStream())).also { it.frames(1_000) }
        // A favourite only the server keeps for this user (/api/v1/library) joins the device's own.
        val server = host.StandIn.use().state
        val kept = Show.Companion.fromJson(dramas.getJSONObject(2), null)
        // Done after launch so the app already holds a token; toSet visits a user once even when
        // several tokens map to it, and computeIfAbsent creates the user's set when it has none.
        for (user in server.tokenUser.values.toSet()) server.favorites.computeIfAbsent(user) { java.util.concurrent.ConcurrentHashMap.newKeySet() }.add(kept.id)

        tap(screen, "我的")
        waitFor(screen, watched.title)
        assertNotNull(SceneText.find(scene(screen), watched.title))
        assertNull(SceneText.find(scene(screen), favourite.title))
        tap(screen, "收藏")
        waitFor(screen, favourite.title)
        waitFor(screen, kept.title)
        assertNotNull(SceneText.find(scene(screen), kept.title))
        // first throws NoSuchElementException unless the server-only favourite was also written
        // into the device's history with its favourite flag.
        assertEquals(true, history.getItems().first { it.show.id == kept.id }.isFavorite)
        assertNull(SceneText.find(scene(screen), watched.title))
        tap(screen, "历史")
        waitFor(screen, watched.title)

        // The history tab's edit action (its label is a blank literal) at the end of the row under the tabs.
        val tabs = SceneText.find(scene(screen), "历史")!!
        // Candidates are empty-text nodes whose top lies within 120 px below the tabs' bottom;
        // maxBy on right picks the rightmost and throws if there is none.
        val edit = SceneText.texts(scene(screen)).filter { it.first.isEmpty() && it.second.top > tabs.bottom && it.second.top < tabs.bottom + 120f }
            .maxBy { it.second.right }.second
        // The first tap enters selection, the tap on the title selects it, and a second tap on the
        // same spot ends the edit with the selection deleted, as the next asserts require.
        screen.execute("tap ${edit.center.x} ${edit.center.y}").also { screen.frames(300) }
        tap(screen, watched.title)
        screen.execute("tap ${edit.center.x} ${edit.center.y}").also { screen.frames(1_000) }
        assertNull(SceneText.find(scene(screen), watched.title))
        // A missing record and a historyAt of 0 both count as deleted.
        assertEquals(0L, history.getItems().firstOrNull { it.show.id == watched.id }?.historyAt ?: 0L)
        // The favourite stays.
        assertEquals(true, history.getItems().first { it.show.id == favourite.id }.isFavorite)

        // The page's menu opens the sub-screens no other entry of the page opens.
        val menu = SceneText.mineMenu(scene(screen))!!
        // mineMenu yields a fixed 32–112 px box on the settings button's row, not a node's own
        // bounds.
        screen.execute("tap ${menu.center.x} ${menu.center.y}").also { screen.frames(500) }
        // The menu is a bottom sheet from edge to edge: its rows span the screen's width.
        waitFor(screen, "route_redeem")
        val row = SceneText.find(scene(screen), "route_redeem")!!
        // The pair checks both edges at once: left at 0 and right at the decor view's full width.
        assertEquals(0f to screen.activity.window.decorView.width.toFloat(), row.left to row.right)
        tap(screen, "route_redeem")
        assertNull(SceneText.find(scene(screen), "收藏"))

        // A guest's scan (the action row's 扫一扫登录电脑端) asks for a login first; the dialog's confirm opens the login form.
        screen.execute("back").also { screen.frames(300) }
        tap(screen, "扫一扫登录电脑端")
        assertNotNull(SceneText.find(scene(screen), "扫一扫登录电脑端需要先在手机端登录账号，登录后即可继续扫码。"))
        // Confirming closes the dialog, and the vanished 收藏 tab shows the login form took the
        // page's place.
        tap(screen, "confirm")
        screen.frames(1_000)
        assertNull(SceneText.find(scene(screen), "扫一扫登录电脑端需要先在手机端登录账号，登录后即可继续扫码。"))
        assertNull(SceneText.find(scene(screen), "收藏"))
        var roles = emptyList<Role>()
        // Collects the Role of every node in the unmerged tree; a Checkbox anywhere is taken as
        // the agreement box.
        fun walk(node: SemanticsNode) { node.config.getOrNull(SemanticsProperties.Role)?.let { roles = roles + it }; node.children.forEach(::walk) }
        scene(screen).semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        assertTrue("the login form's agreement box", Role.Checkbox in roles)
    }

    @Test
    fun theAnimeModesMinePageOpensAWatchedTitle() {
        val app = RuntimeEnvironment.getApplication()
        val titles = host.StandIn.use().state.catalogue.getJSONObject("anime").getJSONArray("titles")
        SignedPackage.sign(app)
        AppearancePrefs(app).markGuideComplete()
        AppearancePrefs(app).setMode(ContentMode.ANIME)
        val watched = Show.Companion.fromJson(titles.getJSONObject(0), null)
        PlaybackHistory(app, PlaybackHistory.id(app)).checkpoint(watched, "e1", 1, 5_000L, false, false)
        val screen = Screen.launch(PrintStream(OutputStream.nullOutputStream())).also { it.frames(1_000) }
        // A favourite the server keeps, watched to the first of its three episodes: its card counts two new ones.
        val server = host.StandIn.use().state
        val followed = Show.Companion.fromJson(titles.getJSONObject(1), null)
        val first = titles.getJSONObject(1).getJSONArray("episodes").getJSONObject(0).getString("id")
        for (user in server.tokenUser.values.toSet()) {
            // Positions are keyed by user and map the first episode's id to 1,000 ms, while anime
            // favourites are keyed by title id and hold a set of users.
            server.animePositions.computeIfAbsent(user) { java.util.concurrent.ConcurrentHashMap() }[first] = 1_000L
            server.animeFavorites.computeIfAbsent(followed.id) { java.util.concurrent.ConcurrentHashMap.newKeySet() }.add(user)
        }

        tap(screen, "我的")
        tap(screen, "收藏")
        waitFor(screen, followed.title)
        // Worked count: three episodes with a position only on the first leave 3 − 1 = 2, shown as
        // the text "2"; the assert's message lists every text if it is missing.
        waitFor(screen, "2")
        assertNotNull(SceneText.texts(scene(screen)).map { it.first }.toString(), SceneText.find(scene(screen), "2"))
        tap(screen, "历史")
        tap(screen, watched.title)
        // The title's page covers the tabs, under its own name.
        repeat(50) { if (SceneText.find(scene(screen), "收藏") != null) screen.frames(100) }
        assertNull(SceneText.find(scene(screen), "收藏"))
        waitFor(screen, watched.title)
        assertNotNull(SceneText.find(scene(screen), watched.title))
    }

    @Test
    fun theHeadersDarkModeSwitchDrawsThePageDark() {
        val app = RuntimeEnvironment.getApplication()
        SignedPackage.sign(app)
        AppearancePrefs(app).markGuideComplete()
        val screen = Screen.launch(PrintStream(OutputStream.nullOutputStream())).also { it.frames(1_000) }
        tap(screen, "我的")
        // The switch sits between the scan and settings buttons; in dark mode it draws the fallback icon.
        val scan = SceneText.find(scene(screen), "扫一扫登录电脑端")!!
        val settings = SceneText.find(scene(screen), "route_settings")!!
        // The tap lands midway between the scan and settings centres, on the settings button's
        // row.
        screen.execute("tap ${(scan.center.x + settings.center.x) / 2} ${settings.center.y}").also { screen.frames(500) }
        assertNotNull(SceneText.find(scene(screen), "历史"))
        val background = scene(screen).render().use { org.jetbrains.skia.Bitmap.makeFromImage(it) }.getColor(360, 900)
        // The green channel (bits 8–15) under 64 counts as dark: 0xFF121212 gives 18 and passes,
        // 0xFFF5F5F5 gives 245 and fails; the hex value is the failure message.
        assertTrue(Integer.toHexString(background), (background shr 8 and 255) < 64)
    }

    @Test
    fun theFavouritesLoadTheirNextPageAtTheListEnd() {
        val app = RuntimeEnvironment.getApplication()
        val server = host.StandIn.use().state
        val dramas = server.catalogue.getJSONArray("dramas")
        SignedPackage.sign(app)
        AppearancePrefs(app).markGuideComplete()
        // 21 favourites the server keeps (a drama under other ids): one more than its page of 20.
        val extra = (1..21).map { n -> org.json.JSONObject(dramas.getJSONObject(0).toString()).put("id", "page-$n").put("title", "page $n") }
        extra.forEach { dramas.put(it) }
        try {
            val screen = Screen.launch(PrintStream(OutputStream.nullOutputStream())).also { it.frames(1_000) }
            for (user in server.tokenUser.values.toSet())
                server.favorites.computeIfAbsent(user) { java.util.concurrent.ConcurrentHashMap.newKeySet() }.addAll(extra.map { it.getString("id") })
            tap(screen, "我的")
            tap(screen, "收藏")
            waitFor(screen, "page 1")
            val history = PlaybackHistory(app, PlaybackHistory.id(app))
            // Near the list end (seven items or fewer below) the next page loads, and the device keeps its record too.
            repeat(20) { if (history.getItems().count { it.isFavorite } < 21) screen.execute("swipe 360 1300 360 400 200").also { screen.frames(300) } }
            assertEquals(21, history.getItems().count { it.isFavorite })
        } finally {
            // Removes exactly as many entries from the end as were appended, even after a failed
            // assertion, restoring the catalogue's length.
            repeat(extra.size) { dramas.remove(dramas.length() - 1) }
        }
    }
}
