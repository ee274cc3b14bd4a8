/*
 * Runs the screen that trades coins for a VIP package. The outer composable switches between a
 * redeem-code screen and the exchange content. The content keeps its screen state in remembered
 * MutableState holders and passes the holders themselves, not their values, to suspend functions
 * launched from effects and callbacks, so those functions can write results back after composition
 * has moved on. runExchangeFlow loads the wallet, the account and the packages, then the
 * entitlements through finishExchangeRequest, then the levels. requestCoinExchange performs the
 * trade through runThenRefresh and then reloads the account and the entitlements. A non-null
 * resultState stops all three loaders at entry, and handleRestricted is what sets it for
 * restricted errors.
 */
package app.ui

import android.os.SystemClock
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.account.Strings
import app.media.ContentRepository
import app.media.MemberEntitlements
import app.media.MembershipNames
import app.ui.DurationFormat.formatDuration
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

@Composable
fun VIPExchangeScreen(
    api: ContentRepository,
    onBack: () -> Unit,
    showContent: Boolean = false,
    onSuccess: ((Boolean) -> Unit)? = null
) {
    val colors = LocalAppColors.current
    // A different api instance drops everything remembered inside this block, including
    // showConfirm, so a new repository starts again on the exchange content.
    key(api) {
        var showConfirm by remember { mutableStateOf(false) }
        // System bars are set when the screen stands alone or while the redeem screen is shown; in
        // embedded mode with the content visible, this composable does not set them.
        if (!showContent || showConfirm) {
            AppSystemBars(colors.isDark, colors.background)
        }
        // showConfirm is set to true only by the content's onDismiss callback and set back to
        // false only by the redeem screen's callback.
        if (showConfirm) {
            RedeemCodeScreen(api) {
                showConfirm = false
            }
        } else {
            VIPExchangeContent(api, onBack, {
                showConfirm = true
            }, showContent, onSuccess)
        }
    }
}

@Composable
fun VIPExchangeConfirmDialog(
    offer: JSONObject,
    processing: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The first lambda is the dismiss request, which is ignored while processing is true, so an
    // exchange in flight cannot be dismissed this way.
    AppDialog(
        {
            if (!processing) {
                onDismiss()
            }
        },
        {
            // Both buttons are disabled while processing, matching the guarded dismiss above.
            AppTextButton(onConfirm, !processing) {
                Text("确定")
            }
        },
        {
            AppTextButton(onDismiss, !processing) {
                Text("取消")
            }
        },
        content = {
            val message = buildAnnotatedString {
                // The coin amount, and then the offer name with its duration, are wrapped in bold
                // spans; pop() closes each span. getLong throws if the offer lacks "coins" or
                // "seconds".
                append(Strings.text("account_02761ab330bf"))
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                append(Strings.text("account_92b0c68e2956", offer.getLong("coins")))
                pop()
                append(Strings.text("account_f474baafd492"))
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                append(MembershipNames.resolveOfferName(offer))
                append(Strings.text("account_cde3676beb20") + formatDuration(offer.getLong("seconds")))
                pop()
                append("\uff1f")
            }
            Text(
                message,
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                fontSize = 19.sp,
                lineHeight = 29.sp
            )
        }
    )
}

@Composable
fun VIPExchangeContent(
    api: ContentRepository,
    onBack: () -> Unit,
    onDismiss: () -> Unit,
    showContent: Boolean = false,
    onSuccess: ((Boolean) -> Unit)? = null
) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Holders are remembered so the launched suspend functions can keep writing to them; the
    // delegates below only read them for composition.
    val levelsState = remember { mutableStateOf(emptyList<JSONObject>()) }
    val userInfoState = remember { mutableStateOf(JSONObject()) }
    val userInfo by userInfoState
    // FetchDetailsCoroutine is given this effect's scope and fills userInfoState; it starts again
    // when api changes.
    LaunchedEffect(api) {
        FetchDetailsCoroutine(api, userInfoState).runInScope(this)
    }
    val recordsState = remember { mutableStateOf(emptyList<JSONObject>()) }
    val accountState = remember { mutableStateOf<JSONObject?>(null) }
    val membershipState = remember { mutableStateOf<MemberEntitlements?>(null) }
    val membershipFailedState = remember { mutableStateOf(false) }
    // Counts entitlement requests; finishExchangeRequest uses it so that only the newest request
    // publishes.
    val requestSerialState = remember { mutableLongStateOf(0L) }
    // Holds SystemClock.elapsedRealtime() from the last published entitlements, a monotonic clock
    // that wall-clock changes do not affect.
    val lastRequestTimeState = remember { mutableLongStateOf(0L) }
    val walletState = remember { mutableStateOf<JSONObject?>(null) }
    val offerState = remember { mutableStateOf<JSONObject?>(null) }
    val processingState = remember { mutableStateOf(false) }
    val loadedState = remember { mutableStateOf(false) }
    val statusTextState = remember { mutableStateOf("") }
    // Once this is non-null, finishExchangeRequest, runExchangeFlow and requestCoinExchange return
    // without doing anything.
    val resultStateState = remember { mutableStateOf<UiRequestFailure?>(null) }
    val levels by levelsState
    val records by recordsState
    val account by accountState
    val membership by membershipState
    val membershipFailed by membershipFailedState
    val lastRequestTime by lastRequestTimeState
    val wallet by walletState
    var offer by offerState
    val processing by processingState
    val loaded by loadedState
    val statusText by statusTextState
    val resultState by resultStateState
    // Forwards only the member flag; with no onSuccess the event is dropped.
    val onEvent: (CoinExchangeEvent) -> Unit = { onSuccess?.invoke(it.member) }
    // The exchange this member started and the server has not yet confirmed (the sheet's retry).
    var pending by remember { mutableStateOf<JSONObject?>(null) }
    // Runs at start, because processing begins false, and again each time processing turns false.
    // Any failure other than cancellation leaves pending null.
    LaunchedEffect(api, processing) {
        if (!processing) pending = try { api.loadCoinExchanges() } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
    }

    BackHandler(onBack = onBack)
    // Keyed on api and lifecycle, so the observer is set up again if either changes.
    LaunchedEffect(api, lifecycle) {
        resumeObserver(lifecycle, processingState, api, statusTextState, membershipState, walletState, accountState,
            lastRequestTimeState, recordsState, loadedState, membershipFailedState, offerState, resultStateState, onEvent,
            requestSerialState, levelsState)
    }
    // When there are no entitlements, no load is running and no failure is set, a fetch starts. It
    // runs in the remembered scope, not the effect's scope, so it keeps going when these keys
    // change.
    LaunchedEffect(membership, processing) {
        if (membership == null && !processing && resultState == null) {
            scope.launch {
                finishExchangeRequest(api, onEvent, resultStateState, requestSerialState, membershipState, membershipFailedState,
                    lastRequestTimeState, offerState, loadedState, statusTextState)
            }
        }
    }
    // A member's state is fetched again when the membership runs out.
    LaunchedEffect(membership, processing, resultState, lastRequestTime) {
        delayedCheck(scope, processingState, resultStateState, membershipState, lastRequestTimeState, api, onEvent,
            requestSerialState, membershipFailedState, offerState, loadedState, statusTextState)
    }
    val current = offer
    // The confirm dialog shows only while an offer is chosen and no failure is set.
    if (current != null && resultState == null) {
        VIPExchangeConfirmDialog(current, processing, {
            // Clearing the offer hides the dialog without starting anything.
            offer = null
        }, {
            // The offer is cleared before launching so the dialog closes at once; the captured
            // current still reaches the task.
            offer = null
            scope.launch {
                parseIdTask(current, api, processingState, walletState, accountState, onEvent, resultStateState,
                    membershipFailedState, loadedState, membershipState, lastRequestTimeState, statusTextState, offerState,
                    requestSerialState)
            }
        })
    }
    MembershipCenterLayoutKt.membershipCenterLayout(
        api,
        userInfo,
        membership,
        lastRequestTime,
        membershipFailed,
        levels,
        wallet,
        records,
        pending,
        processing,
        loaded,
        statusText,
        onBack,
        onDismiss,
        {
            scope.launch {
                retryCheck(api, statusTextState, processingState, membershipState, walletState, accountState,
                    lastRequestTimeState, recordsState, loadedState, membershipFailedState, offerState, resultStateState,
                    onEvent, requestSerialState, levelsState)
            }
        },
        {
            // Offer picks are ignored once a failure is set.
            if (resultState == null) {
                offer = it as JSONObject
            }
        },
        { request ->
            scope.launch {
                parsePackageTask(request as JSONObject, api, processingState, walletState, accountState, onEvent,
                    resultStateState, membershipFailedState, loadedState, membershipState, lastRequestTimeState,
                    statusTextState, offerState, requestSerialState)
            }
        },
        showContent,
        resultState,
        currentComposer, 0, 0, 0
    )
}

/** What the exchange flow reports: whether the account is a member now. */
class CoinExchangeEvent(val member: Boolean)

// Switches the screen into the restricted state; returns false for any other kind of error.
private fun handleRestricted(
    e: Exception,
    resultState: MutableState<UiRequestFailure?>,
    offer: MutableState<JSONObject?>,
    loaded: MutableState<Boolean>,
    statusText: MutableState<String>,
): Boolean {
    /**
     * Only the RESTRICTED kind is acted on; the caller handles every other error.
     */
    val info = ErrorHandler2.describeError(e, true, false)
    if (info.kind != ErrorKind.RESTRICTED) {
        return false
    }
    /**
     * Storing the failure blocks later loads, hides the confirm dialog and clears the loaded and
     * status state.
     */
    resultState.value = info
    offer.value = null
    loaded.value = false
    statusText.value = ""
    return true
}

/** The member's state, published only by the newest request. */
internal suspend fun finishExchangeRequest(
    api: ContentRepository,
    onEvent: (CoinExchangeEvent) -> Unit,
    resultStateState: MutableState<UiRequestFailure?>,
    requestSerialState: MutableLongState,
    membershipState: MutableState<MemberEntitlements?>,
    membershipFailedState: MutableState<Boolean>,
    lastRequestTimeState: MutableLongState,
    offerState: MutableState<JSONObject?>,
    loadedState: MutableState<Boolean>,
    statusTextState: MutableState<String>,
) {
    // The delegates read and write the holders directly, so each read sees the latest value set by
    // any coroutine.
    val resultState by resultStateState
    var requestSerial by requestSerialState
    var membership by membershipState
    var membershipFailed by membershipFailedState
    var lastRequestTime by lastRequestTimeState
    if (resultState != null) {
        return
    }
    // Example: call A takes serial 1 and call B takes serial 2. When A returns, requestSerial is
    // 2, so A publishes nothing and B's result stands.
    requestSerial += 1
    val serial = requestSerial
    // Entitlements and the failure flag are cleared before the request, so the layout sees a
    // pending state.
    membership = null
    membershipFailed = false
    try {
        val status = api.fetchEntitlements()
        // The event fires for each response, including a superseded one; any code other than
        // "ordinary" counts as a member.
        onEvent(CoinExchangeEvent(status.code != "ordinary"))
        // Only the newest request may publish its result.
        if (serial == requestSerial) {
            lastRequestTime = SystemClock.elapsedRealtime()
            membership = status
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The result is ignored: restricted or not, the newest request marks the entitlements as
        // failed.
        handleRestricted(e, resultStateState, offerState, loadedState, statusTextState)
        if (serial == requestSerial) {
            membershipFailed = true
        }
    }
}

/** Loads the wallet, the account, the packages, the member's state and the levels. */
internal suspend fun runExchangeFlow(
    api: ContentRepository,
    statusTextState: MutableState<String>,
    processingState: MutableState<Boolean>,
    membershipState: MutableState<MemberEntitlements?>,
    walletState: MutableState<JSONObject?>,
    accountState: MutableState<JSONObject?>,
    lastRequestTimeState: MutableLongState,
    recordsState: MutableState<List<JSONObject>>,
    loadedState: MutableState<Boolean>,
    membershipFailedState: MutableState<Boolean>,
    offerState: MutableState<JSONObject?>,
    resultStateState: MutableState<UiRequestFailure?>,
    onEvent: (CoinExchangeEvent) -> Unit,
    requestSerialState: MutableLongState,
    levelsState: MutableState<List<JSONObject>>,
) {
    val resultState by resultStateState
    var processing by processingState
    var statusText by statusTextState
    var offer by offerState
    var loaded by loadedState
    var requestSerial by requestSerialState
    var membership by membershipState
    var membershipFailed by membershipFailedState
    var wallet by walletState
    var account by accountState
    var records by recordsState
    var levels by levelsState
    if (resultState != null) {
        return
    }
    // Loading resets the offer, the status and the loaded flag, and sets processing, which keeps
    // the effect on membership from starting its own fetch.
    processing = true
    statusText = ""
    offer = null
    loaded = false
    // Bumping here supersedes any entitlement request already in flight, before
    // finishExchangeRequest bumps again.
    requestSerial += 1
    membership = null
    membershipFailed = false
    try {
        // The fetches run in order. The wallet is stored right away, but the account and the
        // packages are stored only after all three succeed, so a failure in fetchAccount leaves a
        // new wallet next to the old account.
        wallet = api.fetchWallet()
        val accountInfo = api.fetchAccount()
        val recordList = api.fetchVipPackages()
        account = accountInfo
        records = recordList
        loaded = true
        // This call catches its own errors, so loading carries on; it may set resultState, which
        // the next check reads.
        finishExchangeRequest(api, onEvent, resultStateState, requestSerialState, membershipState, membershipFailedState,
            lastRequestTimeState, offerState, loadedState, statusTextState)
        if (resultState != null) {
            return
        }
        try {
            // A missing "levels" array gives an empty list, and a non-restricted error also ends
            // as an empty list with no status text.
            val array = api.fetchMemberLevels().optJSONArray("levels")
            levels = if (array == null) {
                emptyList()
            } else {
                (0 until array.length()).map { array.getJSONObject(it) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleRestricted(e, resultStateState, offerState, loadedState, statusTextState)
            levels = emptyList()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Only non-restricted errors show the generic status text; a restricted error has already
        // been recorded.
        if (!handleRestricted(e, resultStateState, offerState, loadedState, statusTextState)) {
            statusText = Strings.text("account_777c3ef749ec")
        }
    } finally {
        // Runs on success, on error, on cancellation and on the early return above.
        processing = false
    }
}

/** Trades [coins] for the package [levelId], then reads the account and the member's state again. */
internal suspend fun requestCoinExchange(
    api: ContentRepository,
    processingState: MutableState<Boolean>,
    walletState: MutableState<JSONObject?>,
    accountState: MutableState<JSONObject?>,
    onEvent: (CoinExchangeEvent) -> Unit,
    resultStateState: MutableState<UiRequestFailure?>,
    membershipFailedState: MutableState<Boolean>,
    loadedState: MutableState<Boolean>,
    membershipState: MutableState<MemberEntitlements?>,
    lastRequestTimeState: MutableLongState,
    statusTextState: MutableState<String>,
    offerState: MutableState<JSONObject?>,
    requestSerialState: MutableLongState,
    levelId: String,
    coins: Long,
) {
    val resultState by resultStateState
    var processing by processingState
    var statusText by statusTextState
    var wallet by walletState
    var account by accountState
    if (resultState != null) {
        return
    }
    processing = true
    statusText = ""
    try {
        // If the exchange throws, nothing is refreshed and control goes to the catch below. If it
        // succeeds, the wallet and the account are cleared and a success text is set. A failing
        // account refresh turns into null.
        val refreshed = runThenRefresh(
            {
                api.exchangeVip(levelId, coins)
                // Membership is reported as soon as the exchange call returns, before anything is
                // reloaded.
                onEvent(CoinExchangeEvent(true))
                wallet = null
                account = null
                statusText = Strings.text("account_fb13c61d0969")
            },
            {
                try {
                    api.fetchAccount()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A restricted refresh error records the failure, then rethrows, and
                    // runThenRefresh turns it into null.
                    handleRestricted(e, resultStateState, offerState, loadedState, statusTextState)
                    throw e
                }
            }
        )
        // A null account selects a different status text. The entitlement reload that follows
        // returns at entry if a failure was just recorded.
        account = refreshed
        statusText = if (refreshed == null) {
            Strings.text("account_d39bb6a39633")
        } else {
            Strings.text("account_ab4d3a5515b4")
        }
        finishExchangeRequest(api, onEvent, resultStateState, requestSerialState, membershipState, membershipFailedState,
            lastRequestTimeState, offerState, loadedState, statusTextState)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // After a restricted failure the wallet is not reloaded; finally still resets processing.
        if (handleRestricted(e, resultStateState, offerState, loadedState, statusTextState)) {
            return
        }
        // For other failures the wallet is fetched again; if that fetch fails too, the wallet is
        // left null.
        wallet = try {
            api.fetchWallet()
        } catch (walletError: CancellationException) {
            throw walletError
        } catch (walletError: Exception) {
            null
        }
        statusText = Strings.text("account_6a976ed734ce")
    } finally {
        processing = false
    }
}

/**
 * Runs [action], then [refresh]. A failing refresh gives null instead of failing the action, which
 * has already taken effect.
 */
private suspend fun <T> runThenRefresh(action: suspend () -> Unit, refresh: suspend () -> T): T? {
    // Exceptions from the action propagate unchanged; only the refresh is guarded, and
    // cancellation passes through in both.
    action()
    return try {
        refresh()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
