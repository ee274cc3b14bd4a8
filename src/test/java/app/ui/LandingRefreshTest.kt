/*
 * Runs RetryWithDelay against a LandingStateManager whose fetch lambda counts rounds and throws on
 * the second, under runTest's virtual clock.
 */
package app.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The landing state's unread total is read at once and every 60 s; a failed round is skipped. */
@OptIn(ExperimentalCoroutinesApi::class)
class LandingRefreshTest {
    @Test
    fun theUnreadTotalIsReadAtOnceThenEachMinuteAndAFailedRoundWaitsForTheNext() = runTest {
        var rounds = 0
        // Round 1 gives 10, round 2 throws, and round 3 gives 30.
        val landing = LandingStateManager { rounds++; if (rounds == 2) error("offline") else rounds * 10 }
        val refresh = launch { RetryWithDelay(Ref.BooleanRef(), landing, "")(this) }
        runCurrent()
        assertEquals(10, landing.unreadTotal)
        advanceTimeBy(59_999)
        assertEquals(1, rounds)
        // 59 999 + 2 ms passes the 60 000 ms mark, so round 2 runs.
        advanceTimeBy(2)
        assertEquals(2, rounds)
        assertEquals(10, landing.unreadTotal)
        advanceTimeBy(60_000)
        assertEquals(30, landing.unreadTotal)
        // The loop runs as a child of the test scope, and runTest waits for its children.
        refresh.cancel()
    }
}
