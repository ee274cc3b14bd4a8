/*
 * Chooses the connect button's body from a shared connecting flag: a small spinner while
 * connecting, otherwise the localized connect label.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.Strings

/** Shows a progress indicator or the connect label inside the connect button. */
private class ConnectButtonContent(
    private val connecting: MutableState<Boolean>
) {
    @Composable
    fun renderConnectButton(appButtonScope: androidx.compose.foundation.layout.RowScope) {
        // Reading the state value here makes the button recompose whenever the flag flips.
        if (connecting.value) {
            ProgressIndicator(
                modifier = Modifier.size(18.dp),
            )
        } else {
            Text(Strings.text("cast_connect"))
        }
    }
}
