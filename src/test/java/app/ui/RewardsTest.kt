package app.ui

import android.app.Application
import app.attest.BusinessException
import app.attest.SecureSessionClient
import app.media.ApiClient
import app.media.ContentRepository
import app.media.RelayDiscovery
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

/**
 * The rewards through the app's repository against the server stand-in, for a new
 * member each test: check-in, coins for VIP and the membership that follows, redeem codes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RewardsTest {
    private lateinit var server: StandInServer
    private lateinit var repository: ContentRepository

    @Before
    fun signIn() {
        AndroidKeyStoreProvider.install()
        server = host.StandIn.use()
        val context = RuntimeEnvironment.getApplication()
        val http = ApiClient()
        val client = SecureSessionClient(RelayDiscovery(context, http), http)
        val user = java.util.UUID.randomUUID().toString().replace("-", "")
        ContentRepository(context, client).session.saveLogin(JSONObject().put("token", server.issueToken(user))
            .put("user_id", user).put("member", JSONObject().put("id", user)), false)
        // A login makes earlier session holders stale: the screens' repository is made after it.
        repository = ContentRepository(context, client)
    }

    private fun refused(status: Int, call: suspend () -> Unit) {
        try {
            runBlocking { call() }
            fail("the stand-in must refuse")
        } catch (e: BusinessException) {
            assertEquals(status, e.resultCode)
        }
    }

    @Test
    fun checkInOnceADayRaisesTheBalance() = runBlocking {
        assertEquals(0L, repository.fetchWallet().getLong("coins"))
        val first = repository.performCheckIn()
        assertEquals(10L, first.getLong("coins_awarded"))
        assertEquals(10L, repository.fetchWallet().getLong("coins"))
        // The check-in task reads checked in, its reward taken for today.
        val entry = repository.fetchTransactionPage("").getJSONArray("items").getJSONObject(0)
        assertTrue(entry.getBoolean("checked_in_today") && entry.getBoolean("reward_claimed_today"))
        refused(409) { repository.performCheckIn() }
        // The watch task is not claimable before its minutes are played.
        refused(409) { repository.claimReward("daily-watch", entry.getString("period_key")) }
        assertEquals(10L, repository.fetchWallet().getLong("coins"))
        // One ledger entry, as the history screen reads it.
        val items = repository.fetchRewardPage(1).getJSONArray("items")
        assertEquals(1, items.length())
        assertEquals(10L, app.media.RewardHistoryEntry.Companion().fromJson(items.getJSONObject(0)).coinsAfter)
    }

    @Test
    fun coinsBuyVipOnlyWhenTheBalanceCoversIt() = runBlocking {
        val pack = repository.fetchVipPackages().first()
        assertEquals("ordinary", repository.fetchEntitlements().code)
        // 0 coins: refused, nothing granted.
        refused(402) { repository.exchangeVip(pack.getString("id"), pack.getLong("coins")) }
        repository.postAction("redeem", JSONObject().put("code", "WELCOME8"))
        // The refused exchange is still pending with its request id; the retry goes through.
        val done = repository.exchangeVip(pack.getString("id"), pack.getLong("coins"))
        assertEquals(100L - pack.getLong("coins"), done.getLong("coins"))
        val member = repository.fetchEntitlements()
        assertNotEquals("ordinary", member.code)
        assertEquals(done.getLong("vip_expires_at"), member.expiresAt)
        assertTrue(member.expiresAt >= member.serverTime + pack.getLong("seconds") - 5)
    }

    @Test
    fun aRedeemCodeGrantsOnce() = runBlocking {
        val code = "SPRING26"
        assertEquals(200L, repository.postAction("redeem", JSONObject().put("code", code)).getLong("coins"))
        refused(409) { repository.postAction("redeem", JSONObject().put("code", code)) }
        refused(404) { repository.postAction("redeem", JSONObject().put("code", "NOSUCH00")) }
        assertEquals(200L, repository.fetchWallet().getLong("coins"))
    }
}
