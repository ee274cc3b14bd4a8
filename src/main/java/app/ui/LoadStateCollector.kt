package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.pulltorefresh.PullToRefreshState

internal class LoadStateCollector(
    private val scope: CoroutineScope,
    private val selectionFlag: SelectionFlag,
    private val refresher: PullToRefreshState,
    private val refresher2: PullToRefreshState,
    private val loader: ScrollState
) : (Int?) -> Unit {
    /**
     * Work runs on scope, so this returns at once. 0 calls refresher when selected and refresher2
     * otherwise. 1 calls refresher2. Null or any other value calls loader.scrollTo(0).
     */
    override fun invoke(integer: Int?) {
        scope.launch {
            if (integer == null || integer != 0) {
                if (integer != null && integer == 1) {
                    refresher2.animateToHidden()
                } else {
                    loader.scrollTo(0)
                }
            } else {
                if (selectionFlag.isSelected()) refresher.animateToHidden() else refresher2.animateToHidden()
            }
        }
    }
}
