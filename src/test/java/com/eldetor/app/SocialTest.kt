/*
 * Robolectric tests of comments, danmaku, ratings and messages, run both through the launched app
 * and directly through ContentRepository against the server from host.StandIn. guestClient
 * prepares the server, the signed package and a SecureSessionClient; signIn adds a member by
 * saving a server-issued token into the app's session and then replaces the repository field, so
 * later repository calls act as that member. Because server and repository are lateinit, each test
 * calls start, signIn or guestClient before touching them. UI steps find a target by text
 * (SceneText, waitFor) or by semantics properties (nodes, kindIcons) and tap its centre, advancing
 * frames after each tap.
 */
package com.eldetor.app

import androidx.activity.compose.ActivityScene
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.DanmakuPreferences
import app.attest.SecureSessionClient
import app.media.ApiClient
import app.media.ContentRepository
import app.media.RelayDiscovery
import host.Screen
import host.SignedPackage
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.io.OutputStream
import java.io.PrintStream

/** Comments, danmaku, reviews, messages and my interactions, from the start command's app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SocialTest {
    /**
     * Launch output goes to a stream that discards everything.
     */
    private val quiet = PrintStream(OutputStream.nullOutputStream())
    /**
     * Set by guestClient; reading it before any test helper has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var server: StandInServer
    /**
     * Replaced on every signIn and, in the guest test, after the sign-in restart, so it always
     * acts for the latest login.
     */
    private lateinit var repository: ContentRepository

    /** A new member signed in through the app's session store; the app starts after it. */
    private fun start(): Screen {
        // Signing in before launch makes the app start with the member's session already saved.
        signIn()
        return Screen.launch(quiet).also { it.frames(1_000) }
    }

    /**
     * The default user is a fresh UUID without dashes, 32 hex characters, so each call makes a new
     * member.
     */
    private fun signIn(user: String = java.util.UUID.randomUUID().toString().replace("-", "")) {
        val client = guestClient()
        val context = RuntimeEnvironment.getApplication()
        // The token comes from server.issueToken for this user, and user_id and member id repeat
        // the same name so the saved login and the server agree.
        ContentRepository(context, client).session.saveLogin(JSONObject().put("token", server.issueToken(user))
            .put("user_id", user).put("member", JSONObject().put("id", user)), false)
        // A second ContentRepository is made after the login is saved and kept for the test's own
        // calls.
        repository = ContentRepository(context, client)
    }

    /** The stand-in, the signed app with its guide done, and a client of the app's kind; no one signed in. */
    private fun guestClient(): SecureSessionClient {
        server = host.StandIn.use()
        val context = RuntimeEnvironment.getApplication()
        SignedPackage.sign(context)
        app.ui.AppearancePrefs(context).markGuideComplete()
        // The AndroidKeyStore provider is installed only when none is registered, so repeated
        // calls in one JVM add it once.
        if (java.security.Security.getProvider("AndroidKeyStore") == null) standin.keystore.AndroidKeyStoreProvider.install()
        val http = ApiClient()
        return SecureSessionClient(RelayDiscovery(context, http), http)
    }

    @Test
    fun anotherMembersReplyAndLikeReachMyMessagesAndAreReadOnceOpened() {
        // Both names share one random suffix, keeping them unique per run while telling the two
        // members apart.
        val (me, other) = java.util.UUID.randomUUID().toString().replace("-", "").let { "me$it" to "other$it" }
        signIn(me)
        val drama = firstDrama()
        val mine = runBlocking { repository.submitComment(JSONObject().put("drama_id", drama.getString("id")).put("body", "我的评论")) }
        // As the other member: a reply whose parent_id is my comment, then a like on that comment.
        signIn(other)
        runBlocking {
            repository.submitComment(JSONObject().put("drama_id", drama.getString("id")).put("parent_id", mine.getString("id")).put("body", "回复你"))
            repository.updateInteraction(mine.getString("id"), true)
        }
        signIn(me)
        // Both counts are compared as one JSON string, so the unread object must hold exactly a
        // comment count of 1 and a like count of 1.
        assertEquals(JSONObject().put("comment", 1).put("like", 1).toString(), runBlocking { repository.fetchUnreadCounts() }.toString())
        val announcements = server.state.catalogue.getJSONArray("announcements")
        val before = announcements.length()
        // 31 members' announcements with ids suffixed by my name, one more than the page of 30, so
        // the footer has a second page to fetch.
        for (n in 1..31) announcements.put(JSONObject().put("id", "notice$n$me").put("title", "公告$n").put("popup", "members"))
        try {
            val screen = Screen.launch(quiet).also { it.frames(1_000) }
            tap(screen, "我的")
            SceneText.mineMenu(scene(screen))!!.let { tapAt(screen, it) }
            tap(screen, "route_messages")
            waitFor(screen, "$other: 回复你")
            waitFor(screen, "$other 赞了你的评论")
            // The bell (third kind icon) opens the notices, 30 a page; the footer below the first
            // page brings the rest.
            tapAt(screen, kindIcons(screen, "$other: 回复你")[2])
            waitFor(screen, "公告1")
            // Twelve swipes from y 1300 to y 300 bring the first page's end into view; the asserts
            // require 公告29 shown and 公告30 not yet.
            repeat(12) { screen.execute("swipe 360 1300 360 300 200"); screen.frames(200) }
            waitFor(screen, "公告29")
            assertNull(SceneText.find(scene(screen), "公告30"))
            // The clickable node lowest on screen is taken as the footer; maxBy throws when
            // nothing is clickable.
            tapAt(screen, nodes(screen).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.maxBy { it.boundsInRoot.top }.boundsInRoot)
            repeat(4) { screen.execute("swipe 360 1300 360 300 200"); screen.frames(200) }
            waitFor(screen, "公告31")
            screen.execute("back")
            waitFor(screen, "$other: 回复你")
            // The first kind icon opens the replies; shown, they are read.
            tapAt(screen, kindIcons(screen, "$other: 回复你")[0])
            waitFor(screen, "messages_comment")
            waitFor(screen, "$other: 回复你")
            assertEquals(0, runBlocking { repository.fetchUnreadCounts() }.getInt("comment"))
            assertEquals(1, runBlocking { repository.fetchUnreadCounts() }.getInt("like"))
        } finally {
            // Removes the added announcements from the end until the original length is back, even
            // when an assertion failed.
            while (announcements.length() > before) announcements.remove(announcements.length() - 1)
        }
    }

    /** The kind icons under the messages header (above [firstRow]), left to right. */
    private fun kindIcons(screen: Screen, firstRow: String): List<Rect> {
        val header = SceneText.find(scene(screen), firstRow)!!
        // Keeps clickable nodes that start at or right of x 0 and end at or above the first row's
        // top.
        val icons = nodes(screen).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.left >= 0f && it.boundsInRoot.bottom <= header.top }
        // Of those, only the row whose bottom is lowest is kept, sorted left to right: with
        // bottoms 200, 200, 200 and 120 the three at 200 remain.
        return icons.filter { it.boundsInRoot.bottom == icons.maxOf { n -> n.boundsInRoot.bottom } }.map { it.boundsInRoot }.sortedBy { it.left }
    }

    private fun scene(screen: Screen): ActivityScene = ActivityScene.of(screen.activity as MainActivity)!!

    /**
     * Taps without waiting and then lets 500 frames pass; a missing text raises an error listing
     * every text on screen.
     */
    private fun tap(screen: Screen, text: String) {
        val bounds = SceneText.find(scene(screen), text) ?: error("no \"$text\" on screen: " + SceneText.texts(scene(screen)).map { it.first })
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(500)
    }

    /** Every semantics node of the scene, in drawing order. */
    private fun nodes(screen: Screen): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        // Pre-order, depth first: a node is added before its children, over every semantics
        // owner's unmerged tree.
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        scene(screen).semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        return out
    }

    private fun tapAt(screen: Screen, bounds: Rect) {
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(500)
    }

    /**
     * The first drama in the server's catalogue, the one several tests comment on.
     */
    private fun firstDrama(): JSONObject = server.state.catalogue.getJSONArray("dramas").getJSONObject(0)

    @Test
    fun myInteractionsListMyCommentsWithTheirDrama() {
        val screen = start()
        val drama = firstDrama()
        val episode = drama.getJSONArray("episodes").getJSONObject(0)
        runBlocking {
            // Posted through the repository after launch, with an episode id, so the interactions
            // list must show it together with its drama's title.
            repository.submitComment(JSONObject().put("drama_id", drama.getString("id")).put("episode_id", episode.getString("id")).put("body", "好看的一集"))
        }
        tap(screen, "我的")
        SceneText.mineMenu(scene(screen))!!.let { tapAt(screen, it) }
        tap(screen, "route_interactions")
        screen.frames(1_000)
        assertNotNull(SceneText.texts(scene(screen)).map { it.first }.toString(), SceneText.find(scene(screen), "好看的一集"))
        assertNotNull(SceneText.find(scene(screen), drama.getString("title")))
        // A comment of the last two hours can be deleted: after the confirmation the list is fetched
        // again, and shows its empty label.
        tap(screen, "copy_dd75eaf740e6")
        tap(screen, "confirm")
        screen.frames(1_000)
        assertNull(SceneText.find(scene(screen), "好看的一集"))
        assertNotNull(SceneText.find(scene(screen), "copy_50033b38142a"))
        // The server's first page of my comments is empty too, so the delete reached the server
        // and not only the list.
        assertEquals(0, runBlocking { repository.fetchMyInteractions("comment", 1) }.getJSONArray("items").length())
    }

    @Test
    fun danmakuSettingsAreSavedAndABlockedWordCatchesItsVariants() {
        val screen = start()
        val context = RuntimeEnvironment.getApplication()
        tap(screen, "我的")
        SceneText.mineMenu(scene(screen))!!.let { tapAt(screen, it) }
        tap(screen, "route_danmaku")
        // The first slider is the opacity: set to 30 %, it is saved at once.
        val opacity = nodes(screen).first { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }
        // The slider's SetProgress action runs on the UI thread with 0.3, the way a drag would set
        // it.
        screen.activity.runOnUiThread { opacity.config[SemanticsActions.SetProgress].action!!(0.3f) }
        screen.frames(500)
        assertEquals(0.3f, context.getSharedPreferences("danmaku_display", 0).getFloat("opacity", 0f), 0.001f)
        // The block-word row lies between the avoid-video switch and the clean-mode switch; the
        // word list's button turns blocking on first, then opens the word entry.
        val switches = nodes(screen).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.map { it.boundsInRoot }
        tapAt(screen, switches[1])
        assertTrue("the clean-mode switch is saved", DanmakuPreferences.Companion().load(context).isShowInCleanMode)
        // The block-word row is the first clickable, non-toggleable node lying wholly between the
        // two switches.
        val wordsRow = nodes(screen).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.ToggleableState) == null &&
            it.boundsInRoot.top >= switches[0].bottom && it.boundsInRoot.bottom <= switches[1].top }
        tapAt(screen, wordsRow.boundsInRoot)
        tap(screen, "copy_878409ea42d3")
        assertTrue(DanmakuPreferences.Companion().load(context).isBlocking)
        // The add button is the first text that starts with play_block_word_add.
        tapAt(screen, SceneText.texts(scene(screen)).first { it.first.startsWith("play_block_word_add") }.second)
        tapAt(screen, nodes(screen).first { it.config.getOrNull(SemanticsProperties.EditableText) != null }.boundsInRoot)
        screen.execute("text spam")
        screen.frames(300)
        tap(screen, "confirm")
        val saved = DanmakuPreferences.Companion().load(context)
        assertEquals(listOf("spam"), saved.words)
        // A full-width, space-separated spelling still matches the blocked word, while an
        // unrelated text does not.
        assertTrue(saved.matchesWord("这是Ｓ Ｐ Ａ Ｍ吧"))
        assertFalse(saved.matchesWord("好看"))
        // Opacity and clean mode set earlier survive the later word save.
        assertEquals(0.3f, saved.opacity, 0.001f)
        assertTrue(saved.isShowInCleanMode)
    }

    /** The red (or green) channel of each point in the scene's upper half whose hue is [hue] (yellow or cyan), with its column. */
    private fun tinted(screen: Screen, hue: String): List<Pair<Int, Int>> {
        val bitmap = scene(screen).render().use { org.jetbrains.skia.Bitmap.makeFromImage(it) }
        val out = ArrayList<Pair<Int, Int>>()
        // Samples every second pixel in both directions across the top half of the rendered scene.
        for (y in 0 until bitmap.height / 2 step 2) for (x in 0 until bitmap.width step 2) {
            val c = bitmap.getColor(x, y)
            // Unpacks red, green and blue from the packed ARGB int.
            val (r, g, b) = Triple(c shr 16 and 255, c shr 8 and 255, c and 255)
            // For yellow the leading channel is red, then green, with blue off; for cyan it is
            // green, then blue, with red off.
            val (lead, next, off) = if (hue == "yellow") Triple(r, g, b) else Triple(g, b, r)
            // Worked example: #FFCC00 at half opacity over black is about red 127, green 102, blue
            // 0; 127 > 20, 0 < 8, and 102 lies within 76..120, so the point counts.
            if (lead > 20 && off < 8 && next in lead * 6 / 10..lead * 95 / 100) out += x to lead
        }
        return out
    }

    @Test
    fun aDanmakuCrossesThePlayerAtItsOpacityAndABlockedWordStaysOff() {
        val screen = start()
        val context = RuntimeEnvironment.getApplication()
        // Half opacity with the word spam blocked, saved before the player opens.
        DanmakuPreferences(0.5f, 2, 2, 2, true, true, listOf("spam"), false).save(context)
        host.WifiStandIn.connect(context)
        tap(screen, "榜单")
        // The first catalogue drama whose title is visible in the rankings; first throws if none
        // is.
        val drama = server.state.catalogue.getJSONArray("dramas").let { all ->
            (0 until all.length()).map { all.getJSONObject(it) }.first { SceneText.find(scene(screen), it.getString("title")) != null }
        }
        val episode = drama.getJSONArray("episodes").getJSONObject(0).getString("id")
        runBlocking {
            // Two danmaku at position 0: a yellow one and a cyan one containing the blocked word,
            // each under a fresh 32-character id.
            for ((text, color) in listOf("GOGOGO" to "#FFCC00", "spam here" to "#00FFCC")) {
                repository.submitEpisodes(app.media.DanmakuDraft(java.util.UUID.randomUUID().toString().replace("-", ""), drama.getString("id"), episode, text, 0L, color, 24))
            }
        }
        tapAt(screen, waitFor(screen, drama.getString("title")))
        tapAt(screen, waitFor(screen, "episode_picker"))
        tapAt(screen, waitFor(screen, "1"))
        tapAt(screen, waitFor(screen, "copy_c3396195e91c"))
        screen.frames(1_500)
        // At half opacity over the black player the yellow never shows at full strength; the blocked
        // word's cyan is not drawn at all.
        val first = tinted(screen, "yellow")
        assertTrue("the danmaku is drawn", first.size > 20)
        // At full strength yellow's red would reach 255; at half opacity it stays near 127, below
        // 200.
        assertTrue(first.maxOf { it.second } < 200)
        assertTrue("the blocked word is not drawn", tinted(screen, "cyan").isEmpty())
        screen.frames(1_000)
        val later = tinted(screen, "yellow")
        // Moving left means the rightmost yellow column shrinks, or the danmaku has already left
        // the sampled area.
        assertTrue("it moves left: ${first.maxOf { it.first }} then ${later.maxOfOrNull { it.first }}", later.isEmpty() || later.maxOf { it.first } < first.maxOf { it.first })
    }

    @Test
    fun danmakuTextFollowsTheSystemFontScaleUpToItsCap() {
        val context = RuntimeEnvironment.getApplication()
        // At the default scale the danmaku keep their set size; a large system scale is held at 1.15.
        assertEquals(1.0f, app.ui.DanmakuOverlay(context).fontScale, 0.001f)
        RuntimeEnvironment.setFontScale(2.0f)
        // A system scale of 2.0 is held to 1.15.
        assertEquals(1.15f, app.ui.DanmakuOverlay(context).fontScale, 0.001f)
    }

    @Test
    fun aDanmakuComesBackInItsEpisodesTimeWindowOnce() = runBlocking {
        signIn()
        val drama = firstDrama()
        val episode = drama.getJSONArray("episodes").getJSONObject(0).getString("id")
        // Placed at 12,500 ms in the episode's first minute.
        val draft = app.media.DanmakuDraft(java.util.UUID.randomUUID().toString().replace("-", ""), drama.getString("id"), episode, "前方高能", 12_500L, "#FFCC00", 24)
        val receipt = repository.submitEpisodes(draft)
        // The same request sent again (a retry) is the same danmaku, not a second one.
        assertEquals(receipt.id, repository.submitEpisodes(draft).id)
        val window = repository.fetchEpisodes(drama.getString("id"), episode, 0L, 60_000L, 1)
        assertEquals(listOf("前方高能"), window.items.map { it.text })
        assertEquals(12_500L, window.items.single().positionMs)
        // A window starting at 12,501 ms, one past the danmaku's position, returns nothing.
        assertTrue(repository.fetchEpisodes(drama.getString("id"), episode, 12_501L, 60_000L, 1).items.isEmpty())
        // It is listed among the member's own danmaku, not among the comments.
        assertEquals("前方高能", repository.fetchMyInteractions("danmaku", 1).getJSONArray("items").getJSONObject(0).getString("body"))
        assertEquals(0, repository.fetchMyInteractions("comment", 1).getJSONArray("items").length())
    }
    @Test
    fun theDanmakuSheetOpensFromTheWatchScreenAndRefusesTooLongADanmaku() {
        val screen = start()
        host.WifiStandIn.connect(RuntimeEnvironment.getApplication())
        tap(screen, "榜单")
        val drama = server.state.catalogue.getJSONArray("dramas").let { all ->
            (0 until all.length()).map { all.getJSONObject(it) }.first { SceneText.find(scene(screen), it.getString("title")) != null }
        }
        tapAt(screen, waitFor(screen, drama.getString("title")))
        tapAt(screen, waitFor(screen, "episode_picker"))
        tapAt(screen, waitFor(screen, "1"))
        // The danmaku button sits above the show's title in the caption, once the show is loaded.
        waitFor(screen, drama.getString("summary"))
        val title = waitFor(screen, drama.getString("title"))
        // A 44 × 44 px box whose centre lies 44 px right of the title's left edge and 68 px above
        // its top.
        tapAt(screen, Rect(title.left + 22f, title.top - 90f, title.left + 66f, title.top - 46f))
        // Up to 20 tries, with 250 frames after each miss, for the first editable node; none
        // raises an error.
        val field = (1..20).firstNotNullOfOrNull {
            nodes(screen).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null } ?: run { screen.frames(250); null }
        } ?: error("no danmaku field")
        // The send button is the nearest button right of the field (the chrome's row lies behind the sheet).
        fun sendEnabled() = nodes(screen).filter {
            it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Button && it.boundsInRoot.left >= field.boundsInRoot.right
        }.minBy { it.boundsInRoot.left }.config.getOrNull(SemanticsProperties.Disabled) == null
        tapAt(screen, field.boundsInRoot)
        screen.execute("text 前方高能")
        screen.frames(500)
        assertTrue("the stand-in's settings allow sending", sendEnabled())
        // Past the stand-in's 100 characters the send button turns off.
        screen.execute("text " + "好".repeat(100))
        screen.frames(500)
        assertFalse(sendEnabled())
    }

    private fun waitFor(screen: Screen, text: String): Rect {
        // Up to 40 rounds of 250 frames; the return inside the inline repeat leaves waitFor with
        // the bounds as soon as the text is found.
        repeat(40) {
            SceneText.find(scene(screen), text)?.let { return it }
            screen.frames(250)
        }
        error("no \"$text\" on screen: " + SceneText.texts(scene(screen)).map { it.first })
    }

    /** From the rankings: the show [title], its first episode from the picker, then its comments. */
    private fun openComments(screen: Screen, title: String) {
        tapAt(screen, waitFor(screen, title))
        tapAt(screen, waitFor(screen, "episode_picker"))
        tapAt(screen, waitFor(screen, "1"))
        tapAt(screen, waitFor(screen, "评论"))
    }

    /**
     * Page 1, newest first; with the empty parentId the list holds top-level comments only, as the
     * reply test's final count of one shows.
     */
    private fun comments(dramaId: String, parentId: String = "") =
        runBlocking { repository.fetchComments(dramaId, 1, "latest", parentId, "") }.getJSONArray("items")

    @Test
    fun aMemberCommentsOnAnEpisodeLikesItAndReplies() {
        val screen = start()
        tap(screen, "榜单")
        val drama = server.state.catalogue.getJSONArray("dramas").let { all ->
            (0 until all.length()).map { all.getJSONObject(it) }.first { SceneText.find(scene(screen), it.getString("title")) != null }
        }
        openComments(screen, drama.getString("title"))

        // The composer posts the comment; it shows at the top of the list.
        tapAt(screen, waitFor(screen, "copy_a7c501affc30"))
        screen.execute("text 第一条评论")
        tapAt(screen, waitFor(screen, "play_comment_send"))
        waitFor(screen, "第一条评论")
        // With newest first, index 0 is the comment just posted.
        val posted = comments(drama.getString("id")).getJSONObject(0)
        assertEquals("第一条评论", posted.getString("body"))
        assertEquals(drama.getJSONArray("episodes").getJSONObject(0).getString("id"), posted.getString("episode_id"))

        // The heart above the like count likes it, on the server too.
        val count = SceneText.texts(scene(screen)).first { it.first == "0" }.second
        tapAt(screen, Rect(count.left, count.top - 60f, count.right, count.top - 10f))
        waitFor(screen, "1")
        assertEquals(1, comments(drama.getString("id")).getJSONObject(0).getInt("like_count"))

        // Reply: the composer answers the comment, and the reply is listed under it.
        tapAt(screen, waitFor(screen, "play_comment_reply"))
        tapAt(screen, waitFor(screen, "play_reply_to " + posted.getString("nickname")))
        screen.execute("text 同意")
        tapAt(screen, waitFor(screen, "play_comment_send"))
        screen.frames(1_000)
        val replies = comments(drama.getString("id"), posted.getString("id"))
        assertEquals("同意", replies.getJSONObject(0).getString("body"))
        // The reply does not add to the top-level list, which still holds one comment.
        assertEquals(1, comments(drama.getString("id")).length())
    }
    @Test
    fun aGuestsCommentOpensTheSignInAndSignedInTheCommentsShowAgain() {
        val context = RuntimeEnvironment.getApplication()
        val client = guestClient()
        repository = ContentRepository(context, client)
        // The guest has an account on the server; the app is not signed in.
        val name = "guest_" + java.util.UUID.randomUUID().toString().take(8)
        // The account exists only on the server; the app's session stays a guest's.
        runBlocking { repository.postAuth("register", JSONObject().put("identifier", name).put("password", "secret12")) }
        val screen = Screen.launch(quiet).also { it.frames(1_000) }
        tap(screen, "榜单")
        // The second ranked show: the first one's comment list is paged by another test.
        val drama = server.state.catalogue.getJSONArray("dramas").getJSONObject(1)
        openComments(screen, drama.getString("title"))
        tapAt(screen, waitFor(screen, "copy_a7c501affc30"))
        screen.execute("text 你好")
        tapAt(screen, waitFor(screen, "play_comment_send"))
        screen.frames(1_000)
        // The sign-in form shows in the watch screen's place: name, password, then its first wide button.
        val fields = nodes(screen).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }.sortedBy { it.boundsInRoot.top }
        assertNull(SceneText.find(scene(screen), "play_comment_send"))
        tapAt(screen, fields[0].boundsInRoot)
        screen.execute("text $name")
        tapAt(screen, fields[1].boundsInRoot)
        screen.execute("text secret12")
        // The topmost button wider than 500 px is the form's first wide button; minBy throws if
        // there is none.
        tapAt(screen, nodes(screen).filter { it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Button && it.boundsInRoot.width > 500 }
            .minBy { it.boundsInRoot.top }.boundsInRoot)
        // Signed in, the app starts again at the comments; the members' announcement is closed first.
        waitFor(screen, "欢迎使用")
        // The last close text on screen belongs to the announcement, shown over the rest.
        tapAt(screen, SceneText.texts(scene(screen)).last { it.first == "close" }.second)
        tapAt(screen, waitFor(screen, "copy_a7c501affc30"))
        screen.execute("text 你好")
        tapAt(screen, waitFor(screen, "play_comment_send"))
        // The sign-in restarted the app: a repository made after it reads the comments.
        repository = ContentRepository(context, client)
        // Polls up to 20 rounds of 250 frames until the server lists a comment.
        repeat(20) { if (comments(drama.getString("id")).length() == 0) screen.frames(250) }
        assertEquals("你好", comments(drama.getString("id")).getJSONObject(0).getString("body"))
    }
    @Test
    fun aMemberRatesAShowFromItsDetailsAndItsReviewIsListed() {
        val screen = start()
        tap(screen, "榜单")
        val drama = server.state.catalogue.getJSONArray("dramas").let { all ->
            (0 until all.length()).map { all.getJSONObject(it) }.first { SceneText.find(scene(screen), it.getString("title")) != null }
        }
        tapAt(screen, waitFor(screen, drama.getString("title")))
        // Eligible and not rated yet: the card asks for stars; the fifth star gives five.
        waitFor(screen, "copy_e1887a373d70")
        // The star row is the first node whose content description contains account_d75e2a0814fb.
        val stars = nodes(screen).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("account_d75e2a0814fb") == true }.boundsInRoot
        // An 8 px wide box 4 to 12 px inside the row's right end, on the last star.
        tapAt(screen, Rect(stars.right - 12f, stars.top, stars.right - 4f, stars.bottom))
        // Five stars show as 10 in the label, while the server keeps my_stars at 5.0.
        waitFor(screen, "play_my_rating 10")
        val saved = runBlocking { repository.fetchRating(drama.getString("id")) }
        assertEquals(5.0, saved.getDouble("my_stars"), 0.0)
        assertEquals(1, saved.getInt("count"))
        // Polls until a review row ends with the same rating label.
        repeat(20) { if (SceneText.texts(scene(screen)).none { it.first.endsWith(" · play_my_rating 10") }) screen.frames(250) }
        assertTrue(SceneText.texts(scene(screen)).any { it.first.endsWith(" · play_my_rating 10") })
    }
    @Test
    fun theCommentListPagesToItsEndAndAnEmptyCommentIsNotSent() {
        val screen = start()
        val drama = firstDrama()
        runBlocking {
            // 21 comments, one more than a page of 20.
            for (n in 1..21) repository.submitComment(JSONObject().put("drama_id", drama.getString("id")).put("body", "评论$n"))
        }
        tap(screen, "榜单")
        openComments(screen, drama.getString("title"))
        waitFor(screen, "评论21")
        // Nothing typed: send does nothing.
        val total = { runBlocking { repository.fetchComments(drama.getString("id"), 2, "latest", "", "") }.getJSONArray("items").length() }
        val before = total()
        tapAt(screen, waitFor(screen, "play_comment_send"))
        assertEquals(before, total())
        // The first page holds 20; scrolled to its footer, the 21st (the oldest) comes, then the end.
        repeat(40) {
            // Swipes stop once the end marker shows, but frames still pass on every round.
            if (SceneText.find(scene(screen), "play_comment_end") == null) screen.execute("swipe 360 1300 360 400 200")
            screen.frames(300)
        }
        waitFor(screen, "评论1")
        waitFor(screen, "play_comment_end")
    }

    @Test
    fun theReviewGateKeepsItsStarsCooldownAndLengthAndRetriesWithTheSameRequest() = runBlocking {
        // A clock the submitter reads through its third lambda, moved forward by hand.
        var now = 100_000L
        val sent = ArrayList<JSONObject>()
        var refusal: Exception? = null
        val submitter = app.ui.ReviewSubmitter({ JSONObject().put("eligible", true).put("my_stars", 0.0).put("revision", 0) }, { body ->
            sent += body
            // The body is recorded before any refusal is thrown, so a refused attempt still counts
            // in sent.
            refusal?.let { throw it }
            JSONObject().put("eligible", true).put("my_stars", body.getDouble("stars")).put("revision", 1)
        }, { now })
        submitter.loadReview()
        // With no stars chosen yet, nothing is sent.
        submitter.submitReview("")
        assertTrue("no stars chosen", sent.isEmpty())
        submitter.selectStars(4.0)
        refusal = app.attest.BusinessException(409, 0L, "conflict", "", 0, 409, 0, 0L, false)
        // The first send is refused with status 409.
        submitter.submitReview("好看")
        // 13,000 ms on: 113,000.
        now += 13_000
        refusal = null
        submitter.submitReview("好看")
        assertEquals(2, sent.size)
        // The retry reuses the refused attempt's request_id.
        assertEquals("a retry keeps its request", sent[0].getString("request_id"), sent[1].getString("request_id"))
        assertEquals(4.0, submitter.getStars(), 0.0)
        submitter.submitReview("好看")
        // Right after a successful send, a new one is held back; 13,000 ms later it goes through.
        assertEquals("within the cooldown", 2, sent.size)
        now += 13_000
        submitter.submitReview("字".repeat(501))
        // 501 characters, each one code point, are refused; 500 are accepted.
        assertEquals("over 500 code points", 2, sent.size)
        submitter.submitReview("字".repeat(500))
        assertEquals(3, sent.size)
    }
}
