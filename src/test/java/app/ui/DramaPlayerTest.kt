/*
 * Robolectric tests of DramaPlayer playing media from the local server set up by
 * host.StandIn.use(). setUp installs the key store provider, starts that server and builds a
 * PlaybackRepository; ticketed then serves as the player's resolver, fetching each source through
 * DelegatedPlaybackRequest with a guest token. Tests either poll the main looper against a
 * wall-clock deadline (idleUntil) or move the looper clock forward (advance), and read ExoPlayer
 * state, playerSources and stored progress. They cover normal playback and ending, the
 * playback-allowed gate, quality switching, an offline file, the error path with a retry,
 * heartbeats, and rebuilds after decoder failures.
 */
package app.ui

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.datasource.DataSpec
import androidx.media3.ui.AspectRatioFrameLayout
import app.attest.SecureSessionClient
import app.attest.SessionManager
import app.codec.PlaybackErrorReason
import app.codec.PlayerPlaybackError
import app.codec.PreferredQuality
import app.media.ApiClient
import app.media.ContentRepository
import app.media.ContentScope
import app.media.HeartbeatApi
import app.media.WatchHeartbeat
import app.media.DelegatedPlaybackRequest
import app.media.MediaClassification
import app.media.MediaClientFactory
import app.media.PlaybackRepository
import app.media.RelayDiscovery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.keystore.AndroidKeyStoreProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import kotlin.jvm.internal.Ref

/**
 * DramaPlayer plays episodes from the stand-in's tickets. The source comes through the
 * app's DelegatedPlaybackRequest (ticket, then play): PlaybackRepository.fetchPlayback itself stops
 * at its blank episode-id pattern.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DramaPlayerTest {
    /**
     * The episode id goes into both the cursor and the ticket request; the server answers for this
     * id.
     */
    private val episode = "ba02e63370d9d150791629bdec4f5174"
    private val drama = "7acc000cef0c53161b83a9072d599e91"
    /**
     * Rebuilt in setUp before each test.
     */
    private lateinit var repository: PlaybackRepository
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Installed before the clients and repository below are built.
        AndroidKeyStoreProvider.install()
        host.StandIn.use()
        // One ApiClient is shared by the relay discovery and the session client.
        val http = ApiClient()
        repository = PlaybackRepository(context, SecureSessionClient(RelayDiscovery(context, http), http), ContentScope.getMAINLAND())
    }

    /** The ticket and play calls of the app, answering the player's resolve. */
    private fun ticketed(id: String, failedURL: String?, refresh: Boolean, active: () -> Boolean): JSONObject {
        // A guest token, taken from a SessionManager on the repository's own client.
        val token = SessionManager(context, repository.client).guestToken
        // A null failed URL is sent as ""; the !! throws if no source comes back.
        return DelegatedPlaybackRequest(active, repository, id, refresh, failedURL.orEmpty(), false, token).invoke()!!
    }

    /**
     * Polls against a real 20 s deadline and fails through check with the waited-for name.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // Runs queued main-looper tasks; the sleep gives network threads time between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Moves the looper clock by ms and runs what falls due; player positions follow this clock.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun playsAnEpisodeFromTheStandInsTicket() {
        // ticketed matches the resolver's (id, failed URL, refresh, active) shape.
        val player = DramaPlayer(context, { null }, ::ticketed)
        runBlocking { player.prepareEpisode(PlaybackCursor(drama, episode, 0L), false, false, false) }
        val exo = player.player
        idleUntil("ready") { exo.playbackState == Player.STATE_READY }
        // The app's Bvc2Extractor read the stand-in's file: its duration and one vvc video track.
        assertEquals(60_000L, exo.duration)
        assertEquals("video/vvc", exo.videoFormat!!.sampleMimeType)
        // The first source comes from the "main" line.
        assertEquals("main", player.currentLine(episode))
        assertTrue(player.hasStarted(episode))
        assertFalse(player.isBusy())
        // The view the screens host: the shipped layout, fitted.
        val view = PlayerViewFactory(context).apply { this.player = exo }
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, view.resizeMode)

        // Trace: 3 000 ms at 1x, then a seek to 50 000 and 2 000 ms at 2x adds 4 000, giving 54
        // 000.
        advance(3_000)
        assertEquals(3_000L, exo.currentPosition)
        exo.seekTo(50_000)
        exo.setPlaybackSpeed(2f)
        advance(2_000)
        assertEquals(54_000L, exo.currentPosition)
        // While paused the clock moves but the position stays at 54 000.
        exo.pause()
        advance(2_000)
        assertEquals(54_000L, exo.currentPosition)
        // At 2x the last 6 000 ms of media take 3 000 ms, so playback reaches 60 000 and ENDED.
        exo.play()
        advance(3_000)
        assertEquals(Player.STATE_ENDED, exo.playbackState)
        assertEquals(60_000L, exo.currentPosition)
        // ENDED saved the episode as finished, with its duration.
        val stored = ProgressStore.INSTANCE.open(context, false).getEntry(PlaybackCursor(drama, episode, 0L))!!
        assertTrue(stored.finished)
        assertEquals(60_000L, stored.duration)
    }

    @Test
    fun aPreparedEpisodeWaitsWhilePlaybackIsNotAllowed() {
        val player = DramaPlayer(context, { null }, ::ticketed)
        // Preparing while not allowed reaches READY with playWhenReady false.
        player.setPlaybackAllowed(false)
        runBlocking { player.prepareEpisode(PlaybackCursor(drama, episode, 0L), false, false, false) }
        idleUntil("ready") { player.player.playbackState == Player.STATE_READY }
        assertFalse(player.player.playWhenReady)
        player.setPlaybackAllowed(true)
        // Allowing again sets playWhenReady at once, without idling the looper.
        assertTrue(player.player.playWhenReady)
    }

    @Test
    fun switchesQualityAndRefusesAVipQualityToAGuest() {
        val player = DramaPlayer(context, { null }, ::ticketed)
        // Starts at 10 000 ms, checked after the quality switch.
        runBlocking { player.prepareEpisode(PlaybackCursor(drama, episode, 10_000L), false, false, false) }
        idleUntil("ready") { player.player.playbackState == Player.STATE_READY }
        // Labels by option index: 0 is 480P, 2 is 1080P.
        assertEquals(listOf("480P", "720P", "1080P"), player.qualityOptions.indices.map(player::qualityLabel))
        // The first source plays at 720.
        assertEquals(720, player.playerSources[player.player]!!.data.getInt("quality"))
        assertTrue(player.isVipRequired(2))

        // Waits until the switch ends and the new player is ready.
        runBlocking { player.preloadQuality(0) }
        idleUntil("ready at 480") { !player.isSwitching() && player.player.playbackState == Player.STATE_READY }
        val prepared = player.playerSources[player.player]!!
        assertEquals(480, prepared.data.getInt("quality"))
        assertTrue(prepared.url.endsWith("/480.mp4"))
        // The clock was not advanced, so the position carries over unchanged at 10 000.
        assertEquals(10_000L, player.player.currentPosition)
        // The switch also saves the picked quality as the stored preference.
        assertEquals(PreferredQuality.Companion.parse(player.qualityMap[0]!!, false), player.qualityStore.loadPreference())

        // For a guest, index 2 throws IllegalStateException and the 480 source stays.
        val refused = runCatching { runBlocking { player.preloadQuality(2) } }.exceptionOrNull()
        assertTrue(refused is IllegalStateException)
        assertEquals(480, player.playerSources[player.player]!!.data.getInt("quality"))
    }

    @Test
    fun playsAnOfflineFile() {
        // The episode's media, read through the app's media client and kept as a local copy.
        val bytes = ByteArrayOutputStream()
        // The download blocks, so it runs on the IO dispatcher.
        runBlocking(Dispatchers.IO) {
            val source = ticketed(episode, null, false) { true }
            val upstream = MediaClientFactory.INSTANCE.createClient(MediaClassification.OWNED, false).createDataSource()
            upstream.open(DataSpec(Uri.parse(source.getString("url"))))
            val buffer = ByteArray(8192)
            // Copies until read returns a negative count, the end of input.
            while (true) {
                val n = upstream.read(buffer, 0, buffer.size)
                if (n < 0) break
                bytes.write(buffer, 0, n)
            }
            upstream.close()
        }
        val file = File(context.filesDir, "offline-$episode.mp4").apply { writeBytes(bytes.toByteArray()) }

        val offline = JSONObject().put("url", Uri.fromFile(file).toString()).put("codec", "bvc2").put("offline", true)
        // The resolver ignores its arguments and always returns this same object.
        val player = DramaPlayer(context, { null }) { _, _, _, _ -> offline }
        runBlocking { player.prepareEpisode(PlaybackCursor(drama, episode, 0L), false, false, false) }
        idleUntil("ready") { player.player.playbackState == Player.STATE_READY }
        assertTrue(player.isOffline)
        assertEquals(60_000L, player.player.duration)
        val start = player.player.currentPosition
        advance(1_000)
        // Offline playback follows the looper clock 1:1.
        assertEquals(start + 1_000L, player.player.currentPosition)
    }

    @Test
    fun aMissingMediaFileReachesTheErrorPathAndARetryPlaysTheOtherLine() {
        var first = true
        // The first answer names a file the stand-in does not have.
        val player = DramaPlayer(context, { null }) { id, failed, refresh, active ->
            ticketed(id, failed, refresh, active).also {
                // Only the first answer is rewritten; later resolves keep /720.mp4.
                if (first) it.put("url", it.getString("url").replace("/720.mp4", "/999.mp4"))
                first = false
            }
        }
        val errors = ArrayList<PlayerPlaybackError>()
        var attempts = 0
        // The handler asks isRetryable with the attempt count, so a retry is made only while that
        // rule allows it.
        player.setOnPlaybackEvent { error ->
            errors.add(error)
            // The screens' rule: one retry of a retryable error of an online source.
            if (PlaybackUtilsKt.isRetryable(true, player.isOffline, error, attempts)) {
                // Counted before the retry, so the next error is judged with one attempt used.
                attempts++
                runBlocking { player.prepareEpisode(PlaybackCursor(drama, episode, 0L), false, false, true) }
            }
        }
        runBlocking { player.prepareEpisode(PlaybackCursor(drama, episode, 0L), false, false, false) }
        idleUntil("error") { errors.isNotEmpty() }
        // An HTTP 404 on the source is classed as an expired link.
        assertEquals(PlaybackErrorReason.SOURCE_LINK_EXPIRED, errors[0].reason)
        assertEquals(404, errors[0].httpStatus)

        idleUntil("ready after the retry") { player.player.playbackState == Player.STATE_READY }
        // The retried source plays, so no second error arrives.
        assertEquals(1, errors.size)
        // The failed URL was sent back with the retry, so the stand-in answered from its other line.
        assertEquals("backup", player.currentLine(episode))
        // The new URL holds /720.mp4 again.
        assertNotEquals(-1, player.playerSources[player.player]!!.url.indexOf("/720.mp4"))
    }

    @Test
    fun heartbeatsOfAPlayingEpisodeReachTheStandIn() {
        val player = DramaPlayer(context, { null }, ::ticketed)
        // Starts at 20 000; the 2 000 ms advance puts the first heartbeat at 22 000.
        runBlocking { player.prepareEpisode(PlaybackCursor(drama, episode, 20_000L), false, false, false) }
        idleUntil("ready") { player.player.playbackState == Player.STATE_READY }
        advance(2_000)
        val content = ContentRepository(context, repository.client)
        // Each heartbeat the stand-in acknowledged (the repository checks the echoed sequence).
        val acknowledged = ArrayList<WatchHeartbeat>()
        // Delegates everything to content except fetchConfig, whose function records a heartbeat
        // only after watchHeartbeat returns without throwing.
        val api = object : HeartbeatApi by content {
            override fun fetchConfig(): suspend (String, WatchHeartbeat) -> Long = { token, heartbeat ->
                content.watchHeartbeat(token, heartbeat).also { acknowledged.add(heartbeat) }
            }
        }
        runBlocking {
            // Runs as a child of runBlocking, which would not return until it is cancelled.
            val job = launch { fetchAndReport(api, drama, episode, player.player, { false }, { false }, { false }) }
            // Polls every 50 ms and throws on a 20 s timeout.
            withTimeout(20_000) { while (acknowledged.size < 2) delay(50) }
            job.cancel()
        }
        assertEquals(listOf(1L, 2L), acknowledged.map { it.sequence })
        assertEquals(22_000L, acknowledged[0].positionMs)
        // Speed is sent in thousandths: 1.0x gives 1000.
        assertEquals(1000, acknowledged[0].speedMilli)
    }

    @Test
    fun decoderFailuresRebuildTwiceThenReportWithoutTheNativeDecoder() {
        val player = DramaPlayer(context, { null }, ::ticketed)
        val errors = ArrayList<PlayerPlaybackError>()
        player.setOnPlaybackEvent { errors.add(it) }
        runBlocking { player.prepareEpisode(PlaybackCursor(drama, episode, 30_000L), false, false, false) }
        idleUntil("ready") { player.player.playbackState == Player.STATE_READY }
        // 4001 is media3's ERROR_CODE_DECODER_INIT_FAILED; the lambda makes a fresh exception for
        // each use.
        val decoderInit = { PlaybackException("decoder init failed", null, 4001) }
        val players = ArrayList<ExoPlayer>()
        // The first failure rebuilds the player, the second rebuilds it on software decoding.
        repeat(2) {
            val failed = player.player
            // The listener is built directly on the failed player to deliver the error.
            PlayerEventListener(failed, player, false, false, false, Ref.ObjectRef()).onPlayerError(decoderInit())
            assertNotEquals(failed, player.player)
            // The replaced player's source entry is removed.
            assertEquals(null, player.playerSources[failed])
            idleUntil("rebuilt ready") { player.player.playbackState == Player.STATE_READY }
            // Each rebuild resumes at the 30 000 ms start position.
            assertEquals(30_000L, player.player.currentPosition)
            players.add(player.player)
        }
        // Neither rebuild reached the error callback.
        assertTrue(errors.isEmpty())
        // The third reaches the screen: VVdeC is not there to fall back to.
        PlayerEventListener(player.player, player, false, false, false, Ref.ObjectRef()).onPlayerError(decoderInit())
        // A third failure keeps the player, reports DECODE_FORMAT once and marks its source
        // failed.
        assertEquals(players.last(), player.player)
        assertEquals(PlaybackErrorReason.DECODE_FORMAT, errors.single().reason)
        assertTrue(player.playerSources[player.player]!!.failed)
    }
}
