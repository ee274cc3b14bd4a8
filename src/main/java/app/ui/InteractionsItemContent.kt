/*
 * Renders one lazy-list row and wires its click to a suspend fetch. The class holds the loader,
 * the coroutine scope and a set of shared Compose states, and passes all of them unchanged to
 * fetchInteractionsSuspend along with a fixed false flag. Any writes to those states then reach
 * whichever composables read them. The row itself reads none of the states, only the theme text
 * color.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.json.JSONObject
import androidx.compose.ui.unit.sp
import app.account.Strings
import kotlinx.coroutines.launch

// Item content of the own-interactions list: a full-width clickable text row whose
// click launches the interactions fetch in the given scope.
internal class InteractionsItemContent(
    private val colors: ThemeColors,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val loader: suspend (String?, Int) -> JSONObject,
    private val selected: MutableState<UiRequestFailure?>,
    private val displayError: MutableState<Boolean>,
    @JvmField val itemList: MutableState<UiRequestFailure?>,
    private val label: MutableState<Boolean>,
    private val enabled: MutableState<String>,
    private val count: MutableIntState,
    private val error: MutableState<List<JSONObject>>,
    private val currentError: MutableState<Boolean>,
    private val lastSync: MutableLongState,
    private val serverTime: MutableLongState,
    private val syncTime: MutableLongState,
    private val response: State<Boolean>
) {
    /**
     * Needs a LazyItemScope receiver, which the item lambda of a lazy list provides.
     */
    @Composable
    fun androidx.compose.foundation.lazy.LazyItemScope.renderItem() {
        // Clickable comes before padding, so the 22dp padded area on every side is part of the
        // touch target.
        Text(
            Strings.text(""),
            Modifier.fillMaxWidth().appClickable(onClick = {
                scope.launch {
                    // This runs inside the coroutine because the loader suspends. Each click
                    // starts its own coroutine in scope, and the click handler returns without
                    // waiting for it.
                    app.ui.fetchInteractionsSuspend(loader, selected, displayError, itemList, label, enabled, count, error, currentError, lastSync, serverTime, syncTime, response, false)
                }
            }).padding(22.dp),
            colors.textColor,
            fontSize = 14.sp
        )
    }
}
