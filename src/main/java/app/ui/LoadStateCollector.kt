package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadStateCollector(
    private val scope: CoroutineScope,
    private val selectionFlag: SelectionFlag,
    private val refresher: x.d_2,
    private val refresher2: x.d_2,
    private val loader: o.a0_2
) : (Int?) -> Unit {
    /**
     * Work runs on scope, so this returns at once. 0 calls refresher when selected and refresher2
     * otherwise. 1 calls refresher2. Null or any other value calls loader.l(0).
     */
    override fun invoke(integer: Int?) {
        scope.launch {
            if (integer == null || integer != 0) {
                if (integer != null && integer == 1) {
                    refresher2.a()
                } else {
                    loader.l(0)
                }
            } else {
                if (selectionFlag.isSelected()) refresher.a() else refresher2.a()
            }
        }
    }
}
