/*
 * Receipt handler that counts every receipt in a shared long state and updates a shared overlay
 * from it.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.DanmakuReceipt

class ReceiptCallback(
    private val tag: String,
    private val position: MutableLongState,
    private val overlayJob: MutableState<Pair<String, Any?>?>,
    private val panelFlag: MutableState<Boolean>
) : (DanmakuReceipt) -> Unit {
    override fun invoke(receipt: DanmakuReceipt) {
        position.longValue = position.longValue + 1L
        // An item becomes the overlay, paired with this tag, and closes the panel; no item clears
        // the overlay but leaves the panel unchanged.
        if (receipt.item != null) {
            overlayJob.value = tag to receipt.item
            panelFlag.value = false
        } else {
            overlayJob.value = null
        }
    }
}
