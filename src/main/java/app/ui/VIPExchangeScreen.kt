package app.ui

import android.os.SystemClock
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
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
    // Keyed on api so showConfirm resets when a different repository is passed.
    key(api) {
        var showConfirm by remember { mutableStateOf(false) }
        // System bars are set here unless embedded, but always for the redeem screen.
        if (!showContent || showConfirm) {
            AppSystemBars(colors.isDark, colors.background)
        }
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
    AppDialog(
        {
            // While processing, the dialog cannot be dismissed from outside its buttons.
            if (!processing) {
                onDismiss()
            }
        },
        {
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
    var levels by remember { mutableStateOf(emptyList<JSONObject>()) }
    var userInfo by remember { mutableStateOf(JSONObject()) }
    LaunchedEffect(api) {
        // A failure leaves userInfo as the empty JSONObject.
        try {
            userInfo = api.fetchAvatarCatalog()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
    var records by remember { mutableStateOf(emptyList<JSONObject>()) }
    var account by remember { mutableStateOf<JSONObject?>(null) }
    var membership by remember { mutableStateOf<MemberEntitlements?>(null) }
    var membershipFailed by remember { mutableStateOf(false) }
    var requestSerial by remember { mutableLongStateOf(0L) }
    var lastRequestTime by remember { mutableLongStateOf(0L) }
    var wallet by remember { mutableStateOf<JSONObject?>(null) }
    var offer by remember { mutableStateOf<JSONObject?>(null) }
    var processing by remember { mutableStateOf(false) }
    var loaded by remember { mutableStateOf(false) }
    var statusText by remember { mutableStateOf("") }
    var resultState by remember { mutableStateOf<UiRequestFailure?>(null) }

    // Switches the screen into the restricted state; returns false for any other kind of error.
    fun handleRestricted(e: Exception): Boolean {
        val info = ErrorHandler2.describeError(e, true, false)
        if (info.kind != ErrorKind.RESTRICTED) {
            return false
        }
        resultState = info
        offer = null
        loaded = false
        statusText = ""
        return true
    }

    suspend fun refreshMembership() {
        if (resultState != null) {
            return
        }
        requestSerial += 1
        val serial = requestSerial
        membership = null
        membershipFailed = false
        try {
            val status = api.fetchEntitlements()
            onSuccess?.invoke(status.code != "ordinary")
            // Only the newest request may publish its result.
            if (serial == requestSerial) {
                // elapsedRealtime is monotonic, so the stamp is unaffected by wall-clock changes.
                lastRequestTime = SystemClock.elapsedRealtime()
                membership = status
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleRestricted(e)
            if (serial == requestSerial) {
                membershipFailed = true
            }
        }
    }

    suspend fun reload() {
        if (resultState != null) {
            return
        }
        processing = true
        statusText = ""
        offer = null
        loaded = false
        // Bumping the serial makes any membership fetch still in flight discard its result instead
        // of publishing over this reload.
        requestSerial += 1
        membership = null
        membershipFailed = false
        try {
            // wallet is published at once, but account and records only after all three fetches
            // succeed.
            wallet = api.fetchWallet()
            val accountInfo = api.fetchAccount()
            val recordList = api.fetchVipPackages()
            account = accountInfo
            records = recordList
            loaded = true
            refreshMembership()
            // refreshMembership may have switched to the restricted state; levels are then not
            // fetched.
            if (resultState != null) {
                return
            }
            try {
                val array = api.fetchMemberLevels().optJSONArray("levels")
                levels = if (array == null) {
                    emptyList()
                } else {
                    (0 until array.length()).map { array.getJSONObject(it) }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A levels failure does not fail the reload: loaded stays true and the list is
                // emptied.
                handleRestricted(e)
                levels = emptyList()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Restricted errors replace the screen, so only other errors get the generic message.
            if (!handleRestricted(e)) {
                statusText = Strings.text("account_777c3ef749ec")
            }
        } finally {
            // Also runs on the early return above, so processing never stays stuck at true.
            processing = false
        }
    }

    // Once resultState is set, exchange, reload and refreshMembership all return early; it is only
    // ever assigned in handleRestricted and never cleared while this composable stays composed.
    suspend fun exchange(levelId: String, coins: Long) {
        if (resultState != null) {
            return
        }
        processing = true
        statusText = ""
        try {
            val refreshed = runThenRefresh(
                {
                    api.exchangeVip(levelId, coins)
                    onSuccess?.invoke(true)
                    // Cleared so stale balances from before the exchange are not shown.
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
                        // Flags the restricted state but rethrows so the failure still reaches
                        // runThenRefresh.
                        handleRestricted(e)
                        throw e
                    }
                }
            )
            account = refreshed
            // refreshed may be null; each case shows its own status message.
            statusText = if (refreshed == null) {
                Strings.text("account_d39bb6a39633")
            } else {
                Strings.text("account_ab4d3a5515b4")
            }
            refreshMembership()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (handleRestricted(e)) {
                return
            }
            // Re-reads the wallet after a failed exchange; a failure here leaves wallet null
            // rather than replacing the exchange error.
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

    BackHandler(onBack = onBack)
    LaunchedEffect(api, lifecycle) {
        // Reloads every time the screen returns to RESUMED, not just on first composition.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Skips the reload while an exchange or earlier reload is still running.
            if (!processing) {
                reload()
            }
        }
    }
    // A failed fetch leaves membership null, so this retries once processing drops back to false
    // after a reload or exchange.
    LaunchedEffect(membership, processing) {
        if (membership == null && !processing && resultState == null) {
            // Launched in the screen's scope, not the effect's, so the fetch is not cancelled when
            // the effect restarts on a key change.
            scope.launch {
                refreshMembership()
            }
        }
    }
    val current = offer
    if (current != null && resultState == null) {
        VIPExchangeConfirmDialog(current, processing, {
            offer = null
        }, {
            // The offer is cleared before the launch so the dialog closes; current still holds it
            // for the call.
            offer = null
            scope.launch {
                exchange(current.getString("id"), current.getLong("coins"))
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
        account,
        records,
        wallet,
        processing,
        loaded,
        statusText,
        onBack,
        onDismiss,
        {
            scope.launch {
                reload()
            }
        },
        {
            // No confirmation dialog can open once the screen is restricted.
            if (resultState == null) {
                offer = it as JSONObject
            }
        },
        { request ->
            scope.launch {
                exchange((request as JSONObject).getString("id"), request.getLong("coins"))
            }
        },
        showContent,
        resultState,
        currentComposer, 0, 0, 0
    )
}

/**
 * Runs [action], then [refresh]. A failing refresh gives null instead of failing the action, which
 * has already taken effect.
 */
private suspend fun <T> runThenRefresh(action: suspend () -> Unit, refresh: suspend () -> T): T? {
    action()
    return try {
        refresh()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
