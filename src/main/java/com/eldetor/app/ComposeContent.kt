/*
 * Composes the watching screen for the activity, passing the remote client, session id and pending
 * history ids, and wiring its callbacks to activity state.
 */
package com.eldetor.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.attest.SecureSessionClient
import app.ui.WatchingScreen

@Composable
internal fun MainActivity.composeBody(remote: SecureSessionClient, busy: MutableState<Boolean>, visible: MutableState<Boolean>) {
    // Each pending-id callback zeroes the activity's id only if it still equals the reported
    // value, so a newer id set meanwhile survives; e.g. pending 7, reported 5 leaves 7.
    WatchingScreen(
        remote,
        sessionId,
        { },
        { setVisible(visible, false) },
        animeHistoryPendingId,
        { if (animeHistoryPendingId == it) animeHistoryPendingId = 0L },
        playerHistoryPendingId,
        { if (playerHistoryPendingId == it) playerHistoryPendingId = 0L },
    )
}
