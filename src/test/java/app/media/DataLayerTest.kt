/*
 * Runs ContentRepository and AnimeRepository against the StandInServer and compares their results
 * with the catalogue held in server.state. It then checks how ErrorClassifier and ErrorHandler2
 * map failures and market policies to gate states and message titles. Each repository gets a fresh
 * SecureSessionClient from client(), and its suspend calls run through off, which uses a new
 * single-thread executor with runBlocking. Unlike the transport test, off here leaves
 * ExecutionException unwrapped, so the tests that expect a refusal read the BusinessException from
 * e.cause. The last two tests feed the classifier exceptions and policies built in the test
 * itself.
 */
package app.media

import android.app.Application
import app.attest.BusinessException
import app.attest.SecureSessionClient
import app.ui.ErrorClassifier
import app.ui.ErrorHandler2
import app.ui.GateState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import standin.keystore.AndroidKeyStoreProvider

/** The data layer against the server stand-in, and the error mapping it feeds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DataLayerTest {
    /**
     * Set by startServer before each test; reading it earlier would throw.
     */
    private lateinit var server: StandInServer
    /**
     * A getter, so each read asks Robolectric for the current test application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        AndroidKeyStoreProvider.install()
        server = host.StandIn.use()
    }

    private fun client(): SecureSessionClient {
        val http = ApiClient()
        return SecureSessionClient(RelayDiscovery(context, http), http)
    }

    /** Runs the calls on a worker thread: the transport refuses the main looper. */
    private fun <T> off(block: suspend () -> T): T =
        Executors.newSingleThreadExecutor().let { worker ->
            try { worker.submit<T> { runBlocking { block() } }.get() } finally { worker.shutdown() }
        }

    /**
     * Expectations are read from the same catalogue the server answers from, so expected titles
     * and ids come from the data actually served.
     */
    private fun catalogueDramas() = server.state.catalogue.getJSONArray("dramas")

    @Test
    fun homeFeedDetailEpisodesAndTheAnnouncement() {
        val repository = ContentRepository(context, client())
        // Page 1 with every filter empty.
        val page = off { repository.fetchBrowseWithFilters(1, "", "", emptyMap(), emptySet(), emptyMap(), emptyMap()) }
        // The home feed's page size is 6; the catalogue holds more dramas than that.
        assertEquals(6.coerceAtMost(catalogueDramas().length()), page.items.size)
        // total counts the whole catalogue, even though items holds only the first page.
        assertEquals(catalogueDramas().length(), page.total)

        val drama = catalogueDramas().getJSONObject(0)
        val detail = off { repository.loadDetail(drama.getString("id")) }
        assertEquals(drama.getString("title"), detail.show.title)
        val episodes = off { repository.loadAllEpisodes(drama.getString("id")) }
        // Episode numbers run from 1 without gaps: a drama with 3 episodes must give [1, 2, 3].
        assertEquals((1..drama.getJSONArray("episodes").length()).toList(), episodes.map { it.number })

        // The catalogue's announcement pops up for members only; a guest finds it unread in the inbox.
        assertNull(off { repository.fetchAnnouncementReceipt("s1") }.optJSONObject("announcement"))
        val inbox = off { repository.fetchInbox(1) }
        // There is one unread announcement before confirming; marking it read in the same scope,
        // s1, brings unread_total to 0.
        assertEquals(1, inbox.getInt("unread_total"))
        val id = inbox.getJSONArray("items").getJSONObject(0).getString("id")
        off { repository.confirmAnnouncementReceipt(id, "read", "s1") }
        assertEquals(0, off { repository.fetchInbox(1) }.getInt("unread_total"))
    }

    @Test
    fun channelFilterAndTheDiskStoreOfTheFirstPage() {
        val repository = ContentRepository(context, client())
        val page = off { repository.fetchBrowse("ai", emptyList(), "", "", 1) }
        // The list is filtered in catalogue order, so the assertion checks the order of the ids as
        // well as the set.
        val expected = (0 until catalogueDramas().length()).map { catalogueDramas().getJSONObject(it) }
            .filter { it.getString("channel_id") == "ai" }.map { it.getString("id") }
        assertEquals(expected, page.items.map { it.id })
        // Page 1 went to the disk store: a new repository (empty memory caches) reads it back.
        val fresh = ContentRepository(context, client())
        // fetchBrowseItems may return null; the !! turns a missing stored page into a test
        // failure.
        assertEquals(expected, off { fresh.fetchBrowseItems("ai", emptyList(), "", "") }!!.items.map { it.id })
    }

    @Test
    fun aRepeatIsServedFromTheCacheWhileTheServerRefuses() {
        val repository = ContentRepository(context, client())
        val id = catalogueDramas().getJSONObject(1).getString("id")
        val first = off { repository.loadDetail(id) }
        // Every token is refused from now on: only the cache can answer.
        val token = off { repository.session.guestToken }
        server.revokeToken(token)
        assertEquals(first.show.title, off { repository.loadDetail(id) }.show.title)
        // An uncached path goes to the server and comes back 401, which the mapping reads.
        try {
            off { repository.loadRelated(id) }
            fail("the revoked token must be refused")
        } catch (e: java.util.concurrent.ExecutionException) {
            val cause = e.cause!!
            assertEquals(401, (cause as BusinessException).resultCode)
            // A 401 counts as access denied rather than a transient network error, and its title
            // is service_unavailable even with the second flag true.
            assertTrue(ErrorClassifier.isAccessDenied(cause))
            assertFalse(ErrorClassifier.isTransientNetworkError(cause))
            assertEquals("service_unavailable", ErrorHandler2.describeError(cause, true, false).title)
        }
    }

    @Test
    fun anAnimeTitleWithItsEpisodesAndTheHomeSections() {
        val repository = AnimeRepository(context, client())
        val title = server.state.catalogue.getJSONObject("anime").getJSONArray("titles").getJSONObject(0)
        val detail = off { repository.fetchTitleDetails(title.getString("id"), false) }
        assertEquals(title.getString("title"), detail.card.title)
        assertEquals(title.getJSONArray("episodes").length(), detail.episodes.size)
        // Both sides are in catalogue order: the first parsed episode must carry the first
        // catalogue episode's id.
        assertEquals(title.getJSONArray("episodes").getJSONObject(0).getString("id"), (detail.episodes[0] as AnimeEpisode).id)
        // The first episode's stream, as the anime player asks for it.
        val source = off { repository.resolveSource((detail.episodes[0] as AnimeEpisode).id, null, false, "") { true } }
        // The resolved stream URL points at the loopback server over https.
        assertTrue(source.getString("url").startsWith("https://127.0.0.1:"))
        val home = off { repository.loadHomeSections(false) }
        // There is one home section per anime category: for example, 4 categories must give 4
        // sections.
        assertEquals(server.state.catalogue.getJSONObject("anime").getJSONArray("categories").length(), home.sections().size)
        // The home page was stored: the snapshot answers without a request.
        assertEquals(home.sections().map { it.key }, repository.getFeedSnapshot()!!.sections().map { it.key })
    }

    @Test
    fun anAnimeWatchSessionTakesHeartbeatsInRisingOrder() {
        val repository = AnimeRepository(context, client())
        val episodeId = server.state.catalogue.getJSONObject("anime").getJSONArray("titles").getJSONObject(0)
            .getJSONArray("episodes").getJSONObject(0).getString("id")
        // confirmEpisodeViewed opens a watch session and files it in sessionSync under the episode
        // id.
        val session = off { repository.confirmEpisodeViewed(episodeId) }
        assertEquals(session, repository.sessionSync[episodeId])
        // Every beat has the same position and flags; only the sequence changes between calls.
        fun beat(sequence: Long) = WatchHeartbeat(sequence, 5_000L, 1000, true, true, false, false)
        val token = off { repository.session.guestToken }
        // The first beat uses sequence 1, and the reply echoes it back.
        assertEquals(1L, off { repository.fetchHeartbeatOf(session.id, token, beat(1)) }.getLong("sequence"))
        // A repeated sequence is stale: the server refuses it.
        try {
            off { repository.fetchHeartbeatOf(session.id, token, beat(1)) }
            fail("a stale heartbeat must be refused")
        } catch (e: java.util.concurrent.ExecutionException) {
            // Sending sequence 1 again after 1 is not rising, and the server answers 409.
            assertEquals(409, (e.cause as BusinessException).resultCode)
        }
        // clearEntry drops the stored session, so a later lookup for this episode finds nothing.
        repository.sessionSync.clearEntry(episodeId)
        assertNull(repository.sessionSync[episodeId])
    }

    @Test
    fun networkFailuresMapToTheirMessages() {
        val refused = ConnectException("refused")
        // A refused connection is transient; the second flag picks network_error when true and
        // offline when false.
        assertTrue(ErrorClassifier.isTransientNetworkError(refused))
        assertEquals("network_error", ErrorHandler2.describeError(refused, true, false).title)
        assertEquals("offline", ErrorHandler2.describeError(refused, false, false).title)
        // The timeout is wrapped in a RuntimeException and is still mapped to slow_connection, so
        // the mapping looks past the outer exception.
        assertEquals("slow_connection", ErrorHandler2.describeError(RuntimeException(SocketTimeoutException()), true, false).title)
        // A write that may have reached the server is never described as a plain network error.
        assertEquals("action_unconfirmed", ErrorHandler2.describeError(refused, true, true).title)
    }

    @Test
    fun theRegionGateFollowsTheMarketPolicy() {
        val repository = ContentRepository(context, client())
        // The policy has one market in its items, also named as default_market; only
        // region_status.allowed changes between the two policies.
        val market = JSONObject().put("code", "HK").put("name_hant", "香港").put("name_en", "Hong Kong")
        fun policy(allowed: Boolean) = repository.parseMarketPolicy(
            JSONObject().put("items", org.json.JSONArray().put(market)).put("default_market", "HK")
                .put("region_status", JSONObject().put("allowed", allowed).put("notice", "n"))
        )
        // With the first flag true the policy decides: allowed false gives RegionDenied, and
        // allowed true gives Ready.
        assertEquals(GateState.RegionDenied, ErrorClassifier.resolveGateState(true, policy(false), false))
        assertEquals(GateState.Ready, ErrorClassifier.resolveGateState(true, policy(true), false))
        // With the first flag false, the gate stays Checking even for a denying policy.
        assertEquals(GateState.Checking, ErrorClassifier.resolveGateState(false, policy(false), false))
        // With no policy and the third flag true, the gate asks for another verification.
        assertEquals(GateState.VerificationRetry, ErrorClassifier.resolveGateState(true, null, true))
        // A passed gate falls back to checking until it is verified again.
        assertEquals(GateState.Checking, ErrorClassifier.recheckGate(GateState.Ready, false))
        // recheckGate moves Ready back to Checking but keeps RegionDenied as it is.
        assertEquals(GateState.RegionDenied, ErrorClassifier.recheckGate(GateState.RegionDenied, false))
        assertEquals(
            "region_verification_title",
            ErrorClassifier.toErrorState(RegionAccessException()).title,
        )
    }
}
