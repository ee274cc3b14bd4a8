/*
 * Stores new danmaku preferences in the shared state first, then saves them using the held
 * context.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState

internal class AttachContextAction(
    private val context: Context,
    private val state: MutableState<DanmakuPreferences?>,
): (DanmakuPreferences) -> Unit {
    override fun invoke(p: DanmakuPreferences) {
        this.state.value = p
        p.save(this.context)
    }
}
