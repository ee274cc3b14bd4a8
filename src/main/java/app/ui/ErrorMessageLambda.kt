package app.ui

import androidx.compose.runtime.State
import app.account.Strings

internal class ErrorMessageFormatter(
    private val supportState: State<Boolean?>,
) : (Exception) -> String {
    /**
     * Only supportState picks the message; the exception is ignored.
     */
    override fun invoke(value: Exception): String =
        if (isSupported(supportState)) Strings.text("copy_8d661378a679")
        else Strings.text("offline")
}

/** Whether the device can reach the server; unknown (null) counts as yes. */
private fun isSupported(state: State<Boolean?>): Boolean = state.value != false
