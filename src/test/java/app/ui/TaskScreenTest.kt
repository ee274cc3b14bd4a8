package app.ui

import androidx.activity.compose.ActivityScene
import app.attest.SecureSessionClient
import app.media.ApiClient
import app.media.ContentRepository
import app.media.RelayDiscovery
import com.eldetor.app.MainActivity
import com.eldetor.app.SceneText
import host.Screen
import host.SignedPackage
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.OutputStream
import java.io.PrintStream

/** The 任务 tab of a signed-in member shows the stand-in's tasks and the wallet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaskScreenTest {
    private fun texts(screen: Screen) = SceneText.texts(ActivityScene.of(screen.activity as MainActivity)!!).map { it.first }

    private fun tap(screen: Screen, text: String) {
        val bounds = SceneText.find(ActivityScene.of(screen.activity as MainActivity)!!, text) ?: error("no \"$text\" in " + texts(screen))
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(2_000)
    }

    /** A signed-in member with an account on the stand-in; [before] runs in their session first. */
    private fun start(before: suspend (ContentRepository) -> Unit): Screen {
        val app = RuntimeEnvironment.getApplication()
        SignedPackage.sign(app)
        AppearancePrefs(app).markGuideComplete()
        val server = host.StandIn.use()
        val http = ApiClient()
        val client = SecureSessionClient(RelayDiscovery(app, http), http)
        val user = java.util.UUID.randomUUID().toString().replace("-", "")
        server.state.accounts[user] = JSONObject().put("user_id", user).put("username", "m" + user.take(8)).put("nickname", "member")
        ContentRepository(app, client).session.saveLogin(JSONObject().put("token", server.issueToken(user))
            .put("user_id", user).put("member", JSONObject().put("id", user)), false)
        runBlocking { before(ContentRepository(app, client)) }
        return Screen.launch(PrintStream(OutputStream.nullOutputStream())).also { it.frames(1_000) }
    }

    /** Ten minutes of the catalogue's first drama played, reported as the player reports it. */
    private suspend fun watchTenMinutes(repository: ContentRepository) {
        val session = repository.sendSignal(java.util.UUID.randomUUID().toString().replace("-", ""),
            "7acc000cef0c53161b83a9072d599e91", "ba02e63370d9d150791629bdec4f5174")
        repository.watchHeartbeat(session.id, app.media.WatchHeartbeat(1, 600_000, 1000, true, true, false, false))
    }

    @Test
    fun theTaskTabChecksInOnceAndTheWalletShowsTheReward() {
        val screen = start { }
        // The stand-in's announcement of this session, when it shows, is closed first.
        if (SceneText.find(ActivityScene.of(screen.activity as MainActivity)!!, "close") != null) tap(screen, "close")
        tap(screen, "任务")
        val before = texts(screen)
        assertTrue("tasks in $before", "每日签到" in before && "每日观看" in before && "10" !in before)
        tap(screen, "copy_d5f5a7a01073") // today's day on the strip opens the sign-in dialog
        tap(screen, "account_d06389dff114 10") // its check-in for day 1's 10 coins
        if (SceneText.find(ActivityScene.of(screen.activity as MainActivity)!!, "close") != null) tap(screen, "close") // the prompt
        val shown = texts(screen)
        // The wallet card shows the stand-in's reward for day 1, and today reads signed in.
        assertTrue("checked in with 10 coins in $shown", "10" in shown && "account_d06389dff114 10" !in shown)
        // The header's refresh (RefreshTask over the check-in task) loads the list again, then the check-in prompt.
        tap(screen, "close") // the sign-in dialog
        tap(screen, "refresh")
        val again = texts(screen)
        assertTrue("prompt after the refresh in $again", "task_check_in_done" in again && "10" in again)
    }

    @Test
    fun aWatchTaskDoneIsClaimedFromItsCard() {
        val screen = start { watchTenMinutes(it) }
        if (SceneText.find(ActivityScene.of(screen.activity as MainActivity)!!, "close") != null) tap(screen, "close")
        tap(screen, "任务")
        tap(screen, "copy_ea96728e2f6e") // 每日观看's claim
        val shown = texts(screen)
        // The wallet card shows the task's 30 coins and the card no longer offers the claim.
        assertTrue("claimed in $shown", "30" in shown && "copy_ea96728e2f6e" !in shown)
    }

    @Test
    fun aRefusedClaimLeavesTheListFreeToReload() {
        lateinit var repository: ContentRepository
        val screen = start {
            watchTenMinutes(it)
            repository = it
        }
        if (SceneText.find(ActivityScene.of(screen.activity as MainActivity)!!, "close") != null) tap(screen, "close")
        tap(screen, "任务")
        // The watch task is claimed behind the shown list, so the card's claim is refused (409 already_claimed).
        runBlocking {
            val periodKey = repository.fetchTransactionPage("").getJSONArray("items").getJSONObject(0).getString("period_key")
            repository.claimReward("daily-watch", periodKey)
        }
        tap(screen, "copy_ea96728e2f6e")
        val failed = texts(screen)
        assertTrue("failure in $failed", "action_unconfirmed" in failed)
        tap(screen, "view_result") // the failure card's reload
        val shown = texts(screen)
        assertTrue("reloaded in $shown", "action_unconfirmed" !in shown && "copy_ea96728e2f6e" !in shown)
    }

    @Test
    fun aFailedLoadShowsTheFailureAndItsRetryLoadsTheTasks() {
        // A task without an id makes the stand-in's list fail (500) until it is taken out.
        val tasks = host.StandIn.use().state.catalogue.getJSONObject("rewards").getJSONArray("tasks")
        tasks.put(JSONObject())
        try {
            val screen = start { }
            if (SceneText.find(ActivityScene.of(screen.activity as MainActivity)!!, "close") != null) tap(screen, "close")
            tap(screen, "任务")
            val failed = texts(screen)
            assertTrue("no tasks in $failed", "每日签到" !in failed)
            tasks.remove(tasks.length() - 1)
            tap(screen, "retry")
            val shown = texts(screen)
            assertTrue("tasks in $shown", "每日签到" in shown && "每日观看" in shown)
        } finally {
            if (tasks.optJSONObject(tasks.length() - 1)?.has("id") == false) tasks.remove(tasks.length() - 1)
        }
    }

    @Test
    fun theCoinHistoryFromTheWalletListsTheLedger() {
        val screen = start { it.performCheckIn() }
        if (SceneText.find(ActivityScene.of(screen.activity as MainActivity)!!, "close") != null) tap(screen, "close")
        tap(screen, "任务")
        tap(screen, "wallet_history")
        screen.frames(2_000)
        val shown = texts(screen)
        // The history replaced the task list: the balance card, and the check-in's entry as a row (its kind and the coins it gave).
        assertTrue("history in $shown", "10" in shown && "+10" in shown && "reward_kind_check_in" in shown && "每日签到" !in shown)
    }

    @Test
    fun theAnimeModesCoinHistoryListsTheLedgerThroughItsRepository() {
        val screen = start { it.performCheckIn() }
        if (SceneText.find(ActivityScene.of(screen.activity as MainActivity)!!, "close") != null) tap(screen, "close")
        tap(screen, "☰")
        tap(screen, "content_mode_anime")
        tap(screen, "任务")
        tap(screen, "wallet_history") // its first page through AnimeRepository.getRewardHistory (suspendingGatewayCall)
        val shown = texts(screen)
        assertTrue("history in $shown", "+10" in shown && "reward_kind_check_in" in shown && "每日签到" !in shown)
    }

    @Test
    fun theExchangeSheetTradesCoinsForVipAndTheCentreShowsItsExpiry() {
        lateinit var repository: ContentRepository
        val screen = start { it.postAction("redeem", JSONObject().put("code", "AUTUMN26")); repository = it }
        if (SceneText.find(ActivityScene.of(screen.activity as MainActivity)!!, "close") != null) tap(screen, "close")
        tap(screen, "任务")
        tap(screen, "account_14542c1f8e17") // the wallet card's exchange
        tap(screen, "membership_join")
        // The sheet's first plan, priced within the 300 coins; then the confirmation.
        val redeem = texts(screen).first { it.startsWith("membership_redeem_coins") }
        tap(screen, redeem)
        tap(screen, "确定")
        screen.frames(2_000)
        val member = runBlocking { repository.fetchEntitlements() }
        val pack = runBlocking { repository.fetchVipPackages() }.first()
        assertTrue(runBlocking { repository.fetchWallet() }.getLong("coins") == 300L - pack.getLong("coins"))
        val shown = texts(screen)
        val expiry = java.text.SimpleDateFormat("yyyy.MM.dd HH:mm", java.util.Locale.getDefault()).format(java.util.Date(member.expiresAt * 1000))
        assertTrue("member until $expiry in $shown", "membership_renew" in shown && shown.any { it.contains(expiry) })
    }
}
