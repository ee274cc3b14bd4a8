package upnp

import host.WifiStandIn
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import renderer.RendererStandIn

@RunWith(RobolectricTestRunner::class)
class CastDeviceManagerTest {
    companion object {
        /**
         * Lazy, so the renderer starts when the first setUp reads its address, and is then shared
         * by every test.
         */
        private val renderer: RendererStandIn by lazy { RendererStandIn.start(0) }

        @JvmStatic
        @AfterClass
        fun stopRenderer() {
            renderer.stop()
        }
    }

    private lateinit var cast: CastDeviceManager

    @Before
    fun setUp() {
        // Address and Wi-Fi are set before the manager is built, and each test gets its own
        // manager, so no selection or cache carries over between tests.
        System.setProperty("eldetor.upnp.renderer", renderer.address())
        WifiStandIn.connect(RuntimeEnvironment.getApplication())
        cast = CastDeviceManager(RuntimeEnvironment.getApplication())
    }

    /**
     * The expiry is ten minutes (600,000 ms) past the current clock, so the stream counts as live;
     * compare the expiry of 1 used for the refused stream below.
     */
    private fun stream(url: String, mime: String) = StreamInfo(url, "Title · EP 2", mime, System.currentTimeMillis() + 600_000)

    private fun discover(): RendererDevice = runBlocking {
        val updates = mutableListOf<List<RendererDevice>>()
        val devices = cast.discoverDevices { updates.add(it) }
        assertTrue("updated while scanning", updates.isNotEmpty())
        // Other renderers on this machine may answer too; this test's one is found by its location.
        devices.single { it.advert.location.toString() == renderer.location() }.also { assertEquals("Stand-in TV", it.name) }
    }

    @Test
    fun discoveryFindsTheRendererAndASessionPlaysSeeksAndPauses() = runBlocking {
        val device = discover()
        assertEquals(renderer.location().replace("description.xml", "AVTransport/control"), device.service.control.toString())

        val url = "https://media.standin.test/cast/ep2.mp4"
        cast.connectToDevice(device, stream(url, "video/mp4"), 0)
        assertTrue(cast.hasSelectedTv())
        assertEquals(url, renderer.uri())
        assertEquals("PLAYING", renderer.state())

        // The seek the page sends through setVolume.
        cast.setVolume(65_000)
        val status = cast.fetchTvInfo()
        assertEquals("PLAYING", status.state)
        // 65,000 ms is the seek target; the upper bound leaves up to five seconds for play time
        // passing before the status is read.
        assertTrue("position ${status.positionMs}", status.positionMs!! in 65_000..70_000)
        assertEquals(null, status.durationMs)

        // The renderer's state after each of the next three calls is checked: paused, playing,
        // stopped.
        cast.disconnectSelected()
        assertEquals("PAUSED_PLAYBACK", renderer.state())
        cast.stopCast()
        assertEquals("PLAYING", renderer.state())
        cast.clearSelection()
        assertEquals("STOPPED", renderer.state())
    }

    @Test
    fun aRefreshStillListsATvSeenBeforeThatNoLongerAnnounces() = runBlocking {
        // A second renderer only this test sees; the finally stops it even when an assertion
        // fails.
        val quiet = RendererStandIn.start(0)
        try {
            assertTrue(cast.discoverDevices { }.any { it.advert.location.toString() == quiet.location() })
            quiet.silence()
            // The second scan replays the cached advert: the description is fetched again.
            assertTrue(cast.discoverDevices { }.any { it.advert.location.toString() == quiet.location() })
        } finally {
            quiet.stop()
        }
    }

    @Test
    fun rejectedActionsRetryOrReachTheCaller() = runBlocking {
        val device = discover()
        // The renderer plays HLS only under its older MIME name: a 714 makes the client retry with it.
        val playlist = "https://media.standin.test/cast/ep3.m3u8"
        cast.connectToDevice(device, stream(playlist, "application/vnd.apple.mpegurl"), 0)
        assertEquals(playlist, renderer.uri())
        assertEquals("PLAYING", renderer.state())

        cast.disconnectSelected()
        // Pausing a paused renderer is refused with a UPnP fault, which reaches the caller.
        try {
            // The first disconnectSelected already paused it, so this second pause must throw with
            // the renderer's fault code 701.
            cast.disconnectSelected()
            fail("pause of a paused renderer")
        } catch (e: RejectedCommandException) {
            assertEquals(701, e.code)
        }

        // An expired stream is refused before anything is sent.
        try {
            // An expiry of 1 lies long in the past, so the call must throw before contacting the
            // renderer.
            cast.startCastSession(StreamInfo("https://media.standin.test/cast/old.mp4", "old", "video/mp4", 1))
            fail("expired stream")
        } catch (e: java.io.IOException) {
            assertEquals("Media has expired", e.message)
        }
        // The renderer still holds the playlist, showing the expired stream never reached it.
        assertEquals(playlist, renderer.uri())
    }
}
