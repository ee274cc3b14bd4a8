/*
 * Records a danmaku receipt by always moving the offset to readSpan plus one. A receipt with an
 * item also becomes the snapshot, switches danmaku on if it is off, and fires onDone.
 */
package app.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.AnimeEpisodeReaction
import app.media.DanmakuReceipt

private class ReceiptHandler(
    private val offset: MutableLongState,
    private val preferences: SharedPreferences,
    private val onDone: () -> Unit,
    private val snapshot: MutableState<AnimeEpisodeReaction?>,
    private val flag: MutableState<Boolean>,
): (DanmakuReceipt) -> Unit {
    override fun invoke(r: DanmakuReceipt) {
        // For example, if readSpan gives 4, applyOffset receives 5, even when the receipt carries
        // no item.
        this.offset.applyOffset(this.offset.readSpan() + 1)
        // A null item stops here, so onDone is not called and the danmaku setting is left as it
        // was.
        r.item?.let { list ->
            this.snapshot.applySnapshot(list)
            if (!this.flag.isFlagEnabled2()) {
                this.flag.setFlagValue(true)
                // The flag and the danmaku_enabled preference are both set, so they agree
                // afterwards.
                this.preferences.edit().putBoolean("danmaku_enabled", true).apply()
            }
            this.onDone()
        }
    }
}
