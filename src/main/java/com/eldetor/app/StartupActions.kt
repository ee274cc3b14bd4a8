package com.eldetor.app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The result text of the last start-up check. */
internal val actionResult = mutableStateOf("")

internal fun setBusy(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setMessage(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Runs one start-up check unless one is running: busy while it runs, then its result (or the
 * failure's message) is shown in the overlay, which is made visible again.
 */
internal fun launchAction(scope: CoroutineScope, busy: MutableState<Boolean>, visible: MutableState<Boolean>, block: suspend () -> String) {
    if (busy.value) return
    setBusy(busy, true)
    scope.launch {
        val text = try {
            block()
        } catch (e: CancellationException) {
            setBusy(busy, false)
            throw e
        } catch (e: Exception) {
            e.message ?: e.toString()
        }
        actionResult.value = text
        setVisible(visible, true)
        setBusy(busy, false)
    }
}
