/*
 * Clears the held item when its id equals the consumed id, and reports that id onward when it
 * equals the id of the item given at construction.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.DanmakuItem

internal class ConsumedIdHandler(
    private val danmaku: DanmakuItem?,
    private val onConsumed: ((String) -> Unit)?,
    private val state: MutableState<DanmakuItem?>,
) : (String) -> Unit {
    override fun invoke(consumedId: String) {
        // Drop the pending item once it has been consumed
        if (state.value?.id == consumedId) {
            state.value = null
        }
        // This check is independent of the one above, and a null danmaku never matches a consumed
        // id.
        if (danmaku?.id == consumedId) {
            onConsumed?.invoke(consumedId)
        }
    }
}
