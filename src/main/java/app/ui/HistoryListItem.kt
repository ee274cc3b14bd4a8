/*
 * Renders the footer of the reward history list as one lazy-list item: a button that asks for
 * another page, or a closing text once loading has ended. It only reads the shared screen states
 * it is given. The button's click hands those same states to fetchRewardHistory, which runs in the
 * class's coroutine scope. Its outer strip and rounded bottom card close off the card that the
 * history rows draw above it.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.ContentRepository
import app.media.RewardHistoryEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HistoryListItem(
    private val colors: ThemeColors,
    private val items: List<RewardHistoryEntry>,
    private val errorState: MutableState<UiRequestFailure?>,
    private val flagState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val repository: ContentRepository,
    private val taskState: MutableState<UiRequestFailure?>,
    private val pageState: MutableState<Boolean>,
    private val countState: MutableState<Int>,
    private val filterState: MutableState<List<RewardHistoryEntry>>,
    private val resultState: State<Boolean>,
    private val textState: MutableState<String>,
) {
    @Composable
    fun renderList(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        with(scope) {
            // The outer background with 16dp padding leaves a strip in the page color. The surface
            // drawn inside it, with only the bottom corners rounded, finishes the column of rows.
            // The 180dp minimum height keeps the space even when neither branch draws anything.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.background)
                    .padding(horizontal = 16.dp)
                    .background(colors.surface, RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp))
                    .heightIn(min = 180.dp)
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // More pages can be loaded: offer a button, otherwise show the end-of-list text
                if (errorState.value == null && flagState.value) {
                    TextButton(
                        onClick = {
                            this@HistoryListItem.scope.launch {
                                fetchRewardHistory(repository, errorState, loadingState, taskState, pageState, countState, filterState, flagState, resultState, reset = false)
                            }
                        },
                        enabled = !loadingState.value,
                    ) {
                        Text(
                            if (items.isEmpty()) Strings.text("account_26e45d10979a", RewardTypes.label(textState.value)) else Strings.text("copy_af90a08fec8e"),
                            color = colors.onSurface,
                        )
                    }
                } else if (errorState.value == null && countState.value > 0 && !loadingState.value) {
                    Text(
                        if (items.isEmpty()) Strings.text("account_4567a9bc18b6", if (textState.value == "全部") "" else RewardTypes.label(textState.value)) else Strings.text("account_a32014f770e1"),
                        color = colors.onSurface,
                        fontSize = 12.sp,
                    )
                }
            }
        }
    }
}
