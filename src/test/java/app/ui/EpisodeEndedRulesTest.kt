/*
 * Builds a DramaPlayer whose episode has really played to STATE_ENDED, then hands it to
 * EpisodeEndedHandler instances. Each handler is built from plain Compose state, and the test
 * counts calls to onEnd to see when the feed moves on. The second test runs SyncFavoritesCoroutine
 * against a ContentRepository, with a session parked on a show's last episode, and reads the
 * cursor left in that session. setUp installs the keystore provider and host.StandIn, then builds
 * both repositories over one SecureSessionClient.
 */
package app.ui

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.Player
import app.attest.SecureSessionClient
import app.attest.SessionManager
import app.media.ApiClient
import app.media.ContentRepository
import app.media.ContentScope
import app.media.DelegatedPlaybackRequest
import app.media.Episode
import app.media.PlaybackRepository
import app.media.RelayDiscovery
import app.media.Show
import app.media.ShowDetail
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.keystore.AndroidKeyStoreProvider
import java.time.Duration

/**
 * What the drama screen does when an episode ends (EpisodeEndedHandler), with an
 * episode played to its end from the stand-in's ticket: the feed moves on once, unless the sleep
 * timer stops there or the screen is not open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EpisodeEndedRulesTest {
    /**
     * These ids prepare the player and build each handler's cursor, show and detail, and are
     * passed to every handler call, so every call names the episode that ended.
     */
    private val episode = "ba02e63370d9d150791629bdec4f5174"
    private val drama = "7acc000cef0c53161b83a9072d599e91"
    private lateinit var repository: PlaybackRepository
    private lateinit var content: ContentRepository
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        host.StandIn.use()
        val http = ApiClient()
        val client = SecureSessionClient(RelayDiscovery(context, http), http)
        repository = PlaybackRepository(context, client, ContentScope.getMAINLAND())
        content = ContentRepository(context, client)
    }

    /**
     * Has the shape of DramaPlayer's ticket callback. It reads a guest token from a new
     * SessionManager on each call, then runs a DelegatedPlaybackRequest synchronously. A null
     * failedURL is sent as an empty string, and the !! makes a null answer throw.
     */
    private fun ticketed(id: String, failedURL: String?, refresh: Boolean, active: () -> Boolean): JSONObject {
        val token = SessionManager(context, repository.client).guestToken
        return DelegatedPlaybackRequest(active, repository, id, refresh, failedURL.orEmpty(), false, token).invoke()!!
    }

    /** A player whose episode has played to its end. */
    private fun ended(): DramaPlayer {
        val player = DramaPlayer(context, { null }, ::ticketed)
        // Starting at 59 000 ms leaves a tail short enough for the 2 s idled after play() to reach
        // STATE_ENDED, which the assertion below checks.
        runBlocking { player.prepareEpisode(PlaybackCursor(drama, episode, 59_000L), false, false, false) }
        // Polls against a 20 s wall-clock deadline. Idling the main looper delivers the player's
        // state changes, and the sleep gives time to work running off that looper.
        val deadline = System.currentTimeMillis() + 20_000
        while (player.player.playbackState != Player.STATE_READY) {
            check(System.currentTimeMillis() < deadline) { "not ready" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        player.player.play()
        // Moves the paused main looper's clock 2 s ahead and runs whatever the player scheduled in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000))
        assertEquals(Player.STATE_ENDED, player.player.playbackState)
        return player
    }

    /** The handler as the watch screen builds it, for a show of [episodeCount] episodes. */
    private fun handler(player: DramaPlayer, gate: PlayGate, mode: String, episodeCount: Int, onEnd: () -> Unit): Pair<EpisodeEndedHandler, androidx.compose.runtime.MutableState<String>> {
        val cursor = PlaybackCursor(drama, episode)
        val show = Show(drama, "", "", "", episodeCount, true, JSONObject(), episode)
        val detail = ShowDetail(show, listOf(Episode(episode, 1, true, "", "", "")), emptyList())
        val atRest = mutableStateOf(false)
        val timer = mutableStateOf(mode)
        return EpisodeEndedHandler(
            player, gate, EpisodeEndTracker(), cursor, onEnd, atRest, atRest, mutableStateOf(PlaybackSession(cursor)),
            atRest, mutableStateOf<String?>(""), mutableStateOf(emptyList()), mutableStateOf(true), mutableStateOf(null),
            mutableStateOf(detail), mutableStateOf(null), mutableLongStateOf(0L), timer, atRest, atRest, mutableIntStateOf(0),
            atRest, atRest, atRest, atRest, atRest, atRest, mutableIntStateOf(0), ViewingHistory(context, true, "test"),
        ) to timer
    }

    @Test
    fun anEndedEpisodeMovesOnOnceAndTheSleepTimerStopsAtTheShowsLastEpisode() {
        val player = ended()
        val gate = PlayGate().apply { isOpen = true }
        var moved = 0
        val (next, _) = handler(player, gate, "off", 2) { moved++ }
        // A second call with the same id on the same handler does not call onEnd again.
        next(episode)
        next(episode)
        assertEquals(1, moved)

        // "show" mode stops at the show's last episode: no next page, and the timer turns off.
        val (last, timer) = handler(player, gate, "show", 1) { moved++ }
        // moved is still 1 from the first handler, so this one called onEnd zero times.
        last(episode)
        assertEquals(1, moved)
        assertEquals("off", timer.value)
        assertFalse(player.player.playWhenReady)

        // A closed screen (in the background) or a held seek bar does not act on the end.
        gate.isLocked = true
        handler(player, gate, "off", 2) { moved++ }.first(episode)
        gate.isLocked = false
        gate.isOpen = false
        handler(player, gate, "off", 2) { moved++ }.first(episode)
        // Still 1: each handler had its own new EpisodeEndTracker, so only the gate held these two
        // back.
        assertEquals(1, moved)
    }

    @Test
    fun theLastEpisodesEndPicksTheNextShowWhileTheSessionStandsThere() {
        val last = PlaybackCursor(drama, "4e1675d517ad4eb40c1ba4f343e59ff1", 0L)
        val session = mutableStateOf(PlaybackSession(last, true))
        val notice = mutableStateOf<Any?>(null)
        // Runs the coroutine in runBlocking's own scope, so pick returns once it has written the
        // session.
        fun pick(items: List<Show>) = runBlocking {
            SyncFavoritesCoroutine(
                items, content, last, mutableStateOf(emptyList()), session, mutableStateOf(false), mutableStateOf(""),
                mutableStateOf(null), mutableStateOf(true), notice, notice,
            ).invoke(this)
        }
        // A related show's first episode plays next.
        val related = runBlocking { content.loadRelated(drama) }
        pick(related)
        val next = session.value.cursor!!
        assertEquals(related.first().id, next.dramaId)
        assertEquals((runBlocking { content.fetchEpisodeRange(next.dramaId, 1) }.items.first() as Episode).id, next.episodeId)

        // Without related shows, the feed's first page gives another show.
        session.value = PlaybackSession(last, true)
        pick(emptyList())
        assertNotEquals(drama, session.value.cursor!!.dramaId)

        // A session that has moved on (the viewer swiped back) keeps its cursor.
        val moved = PlaybackSession(PlaybackCursor(drama, episode, 0L), true)
        session.value = moved
        pick(related)
        // assertSame, not equality: the coroutine did not write the session at all.
        assertSame(moved, session.value)
    }
}
