/*
 * Adapts handleBindOrResetAlias to a no-argument callback. It captures the submit lambda and seven
 * form text states, and forwards them by name on each call. The same state holders are passed
 * every time, so the callee sees whatever values they hold at that moment.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SubmitFormAction(
    private val onSubmit: () -> Unit,
    private val loginState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val codeState: MutableState<String>,
    private val nicknameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val inviteState: MutableState<String>,
    private val challengeState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        handleBindOrResetAlias(
            onSubmit = onSubmit,
            loginState = loginState,
            passwordState = passwordState,
            codeState = codeState,
            nicknameState = nicknameState,
            emailState = emailState,
            inviteState = inviteState,
            challengeState = challengeState
        )
    }
}
