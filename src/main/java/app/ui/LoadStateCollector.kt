package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadStateCollector(
    private val scope: CoroutineScope,
    private val selectionFlag: RegionFlags,
    private val refresher: BringIntoViewRequester,
    private val refresher2: BringIntoViewRequester,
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
                    refresher2.bringIntoView()
                } else {
                    loader.scrollTo(0)
                }
            } else {
                if (selectionFlag.hasModeOptions()) refresher.bringIntoView() else refresher2.bringIntoView()
            }
        }
    }
}
