/*
 * Shows a screen for redeeming a code: the user types a code, the button posts it through the
 * repository's redeem action, and the result appears in a dialog. Three remembered values tie it
 * together. busy locks back navigation, the field and the button while a request runs. code holds
 * the filtered input. errorText carries any message, the success text included, and a non-empty
 * value opens the dialog. After a successful redeem, the announcement state is refreshed when one
 * is provided.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountErrorMessages
import app.account.Strings
import app.attest.ReportFieldException
import app.media.ContentRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * onBack runs from both the system back gesture and the top text button, and each is active only
 * while no request is running.
 */
@Composable
fun RedeemCodeScreen(api: ContentRepository, onBack: () -> Unit) {
    // May be null, as the safe call below shows, and then the refresh after a redeem is skipped.
    val landing = LocalAnnouncementState.current
    val colors = LocalRowColors.current
    val scope = rememberCoroutineScope()
    var code by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    var errorText by remember { mutableStateOf("") }

    // While busy, this handler stops intercepting back presses, so they pass to any other enabled
    // handler or to the activity's default.
    BackHandler(enabled = !busy, onBack = onBack)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        TextButton(onClick = onBack, enabled = !busy) {
            Text(text = Strings.text(""), color = colors.onBackground)
        }
        Text(
            text = Strings.text(""),
            color = colors.onBackground,
            fontSize = 24.sp,
            modifier = Modifier.padding(vertical = 20.dp),
        )
        // Example: typing "ab-12cd9xyz" is upper-cased to "AB-12CD9XYZ", filtered to "AB12CD9XYZ"
        // and cut to "AB12CD9X"; upper-casing first keeps lowercase letters.
        TextField(
            value = code,
            onValueChange = { raw ->
                // Only upper-case letters and digits, at most 8 characters.
                code = raw.uppercase().filter { it in 'A'..'Z' || it in '0'..'9' }.take(8)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            label = { Text(Strings.text("")) },
            singleLine = true,
        )
        Spacer(Modifier.height(20.dp))
        // busy is set before the coroutine starts, so the controls are disabled as soon as the
        // screen recomposes.
        Button(
            onClick = {
                busy = true
                scope.launch {
                    try {
                        // Sends the code as it is at the moment the request starts.
                        val response = api.postAction("redeem", JSONObject().put("code", code))
                        // org.json's optLong returns 0 when "coins" is missing or not numeric.
                        val coins = response.optLong("coins")
                        // The success message goes into errorText as well, so the same dialog
                        // reports it.
                        errorText = Strings.text("", coins)
                        code = ""
                        // A failed refresh is swallowed, so the redeem still counts as succeeded
                        // and its message stays.
                        try {
                            landing?.refresh()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (_: Exception) {
                        }
                    } catch (e: CancellationException) {
                        // Rethrowing cancellation lets the coroutine stop when the screen leaves
                        // composition, instead of showing a generic error.
                        throw e
                    } catch (e: Exception) {
                        // Field errors are mapped to a field-specific message; any other failure
                        // gets the generic text.
                        errorText = if (e is ReportFieldException) {
                            AccountErrorMessages.instance.errorMessage(e.field, e.reason)
                        } else {
                            Strings.text("")
                        }
                    } finally {
                        // Runs after success, failure or cancellation, so the controls are
                        // unlocked again.
                        busy = false
                    }
                }
            },
            modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp),
            enabled = !busy && Regex("").matches(code),
        ) {
            Text(text = if (busy) Strings.text("") else Strings.text(""))
        }
    }
    // Dismissing the dialog, by tapping outside or by its button, clears errorText, which hides
    // it.
    if (errorText.isNotEmpty()) {
        AppDialog(
            onDismissRequest = { errorText = "" },
            confirmButton = {
                AppDialogButton(onClick = { errorText = "" }) {
                    Text(text = Strings.text(""))
                }
            },
            title = Strings.text(""),
            text = errorText,
        )
    }
}
