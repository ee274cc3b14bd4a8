/*
 * Robolectric tests of the anime player's rules: the WatchQuota counter and the Blocked gate in
 * startEpisodePlayback, line fallback through lineAfter and SwitchNextLineAction, next-episode
 * selection, and PlaybackSettings' intro/outro skips and sleep timer. Each test builds its own
 * objects on the Robolectric application context and checks results directly, with no server or
 * UI.
 */
package app.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import app.media.AnimeEpisode
import app.media.AnimeLine
import app.media.AnimeRepository
import app.media.ErrorInfo
import app.media.WatchQuota
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the anime player rests on: the watch quota's gate, the line fallback order, the skip ranges. */
@RunWith(RobolectricTestRunner::class)
class AnimePlaybackRulesTest {
    /**
     * A getter, so each access returns the current Robolectric application.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * The three lines a, b, c in this order set every fallback expectation below.
     */
    private val episode = AnimeEpisode("e1", 1, "第1话", listOf(AnimeLine("a", "线路一"), AnimeLine("b", "线路二"), AnimeLine("c", "线路三")))

    @Test
    fun anExhaustedQuotaStopsTheEpisodeBeforeAnythingResolves() {
        val quota = WatchQuota(context)
        // Two plays per 60 s window.
        quota.update(JSONObject().put("limit", 2).put("window_ms", 60_000L))
        val key = quotaKeyOf("e1", "a")
        quota.consume(key)
        assertEquals(1, quota.remaining(key))
        // Counts are per episode-and-line key: consuming on "a" leaves "b" at the full 2.
        assertEquals(2, quota.remaining(quotaKeyOf("e1", "b")))
        quota.consume(key)
        assertEquals(0, quota.remaining(key))
        // After the second use the window is running, so the reset lies within the next 60 s.
        assertTrue(quota.msUntilReset(key) in 1..60_000L)

        var resolved = false
        // The resolver only sets a flag, so a call to it would show up as resolved = true.
        val video = DramaPlayer(context, { null }) { _, _, _, _ -> resolved = true; JSONObject() }
        val phase = mutableStateOf(LoadPhase.Initial)
        val error = mutableStateOf<ErrorInfo?>(null)
        val unlocked = mutableStateOf<String?>(null)
        // Fresh state holders for every argument; only phase and error are read back.
        fun start() = runBlocking {
            startEpisodePlayback(
                "a", false, AnimeRepository(context, app.attest.SecureSessionClient(app.media.RelayDiscovery(context, app.media.ApiClient()), app.media.ApiClient())),
                episode, video, null, "s1", key, quota, mutableIntStateOf(0), mutableStateOf(null), phase, mutableStateOf(false),
                mutableStateOf(null), mutableLongStateOf(0L), error, mutableStateOf(false), mutableIntStateOf(0), mutableIntStateOf(-1),
                unlocked, mutableStateOf(true), mutableStateOf(null), mutableStateOf(""), mutableLongStateOf(0L), mutableStateOf(false),
                mutableIntStateOf(0), mutableIntStateOf(0), mutableStateOf(true), mutableStateOf(GestureState()), mutableStateOf(null),
            )
        }
        start()
        assertEquals(LoadPhase.Blocked, phase.value)
        // A blocked quota gives a non-retryable error, and the resolver is never reached.
        assertFalse(error.value!!.retryable)
        assertFalse(resolved)

        // No limit from the server: nothing is counted against the viewer.
        quota.update(JSONObject().put("limit", 0))
        // A limit of 0 makes remaining report -1 rather than a count.
        assertEquals(-1, quota.remaining(key))
    }

    @Test
    fun aFailedLineFallsToTheNextInOrderAndTheNextEpisodeKeepsOnlyALineItHas() {
        // With no current line the result is "b", the same as after "a".
        assertEquals("b", lineAfter(episode, null))
        assertEquals("b", lineAfter(episode, "a"))
        assertEquals("c", lineAfter(episode, "b"))
        // After the last line there is nothing to fall back to.
        assertNull(lineAfter(episode, "c"))
        // The fallback itself (SwitchNextLineAction): each failure moves one line on and reloads; after
        // the last line nothing changes.
        val lines = androidx.compose.runtime.mutableStateMapOf("e1" to "a")
        val playing = mutableStateOf(false)
        val reload = mutableIntStateOf(0)
        val fallback = SwitchNextLineAction(lines, episode, DramaPlayer(context, { null }) { _, _, _, _ -> JSONObject() }, playing,
            mutableLongStateOf(0L), mutableStateOf(false), reload)
        // First failure: "a" becomes "b", reload goes 0 to 1 and playing is set true.
        fallback()
        assertEquals("b" to 1, lines["e1"] to reload.intValue)
        assertTrue(playing.value)
        fallback()
        // The third call finds no line after "c", so the line stays "c" and reload stays at 2.
        fallback()
        assertEquals("c" to 2, lines["e1"] to reload.intValue)
        val next = AnimeEpisode("e2", 2, "第2话", listOf(AnimeLine("a", "线路一")))
        assertEquals("a", nextEpisodeLine("a", next))
        // The next episode lacks line "c", so no line carries over.
        assertNull(nextEpisodeLine("c", next))
        // e1b has no lines and is passed over for e2.
        assertEquals(next, findNextEpisode(listOf(episode, AnimeEpisode("e1b", 2, "无线路", emptyList()), next), "e1"))
        assertNull(findNextEpisode(listOf(episode, next), "e2"))
    }

    @Test
    fun theIntroAndOutroAreSkippedOnceWithinTheirBounds() {
        val policies = PlaybackSettings(context, mutableStateOf(true), "s1")
        // A 90 s episode: the intro is its first 30 s, the outro its last 30 s.
        assertEquals(SkipWindow(60_000L, 90_000L), policies.skipWindow(90_000L))
        val rules = policies.skipRules()
        // Trace: at 1 000 ms the intro jump goes to its end, 30 000; the same rules then return
        // null at 2 000 (already skipped) and 59 999 (before the outro), jump to 90 000 at 60 000,
        // and return null at 61 000.
        assertEquals(30_000L, rules.nextSkipTarget(1_000L, 90_000L))
        assertNull(rules.nextSkipTarget(2_000L, 90_000L))
        assertNull(rules.nextSkipTarget(59_999L, 90_000L))
        assertEquals(90_000L, rules.nextSkipTarget(60_000L, 90_000L))
        assertNull(rules.nextSkipTarget(61_000L, 90_000L))
        // Past the intro's end when first seen: no jump back into it.
        assertNull(policies.skipRules().nextSkipTarget(31_000L, 90_000L))
        // A short video's intro is a third of it.
        assertEquals(10_000L, policies.skipRules().nextSkipTarget(0L, 30_000L))
    }

    @Test
    fun theSleepTimerIsDueAfterItsMinutesAndOffClearsIt() {
        val settings = PlaybackSettings(context, mutableStateOf(true), "s1")
        var closed = false
        // Choosing 30 minutes also runs the close callback.
        ModeSelectionCallback(settings) { closed = true }("minutes", 30)
        // Read after the timer is set, so +29 min falls before the deadline and +31 min after it.
        val now = android.os.SystemClock.elapsedRealtime()
        assertTrue(closed)
        assertFalse(settings.isSleepTimerDue(now + 29 * 60_000L))
        assertTrue(settings.isSleepTimerDue(now + 31 * 60_000L))
        // "off" clears the timer, so the same +31 min time is no longer due.
        ModeSelectionCallback(settings) {}("off", 0)
        assertFalse(settings.isSleepTimerDue(now + 31 * 60_000L))
    }
}
