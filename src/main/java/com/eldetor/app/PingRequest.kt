/*
 * Callable action that sends a GET ping to the client endpoint via launchAction, handing over the
 * scope and the busy and visible states.
 */
package com.eldetor.app

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import app.account.Strings
import app.attest.SecureSessionClient

class PingRequest(private val remote: SecureSessionClient, private val scope: CoroutineScope, private val busy: MutableState<Boolean>, private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        launchAction(this.scope, this.busy, this.visible) {
            remote.request("GET", "/api/v1/client/ping");
            // This localized text is the block's result, reached only when the request returns
            // without throwing.
            Strings.text("startup_ping_success")
        };
    }
}
