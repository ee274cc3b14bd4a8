/*
 * Effect result that releases this owner token's picture-in-picture registration on the activity
 * when the effect is disposed.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import com.eldetor.app.MainActivity

internal class MiniPlayerEntryHandle(
    private val activity: MainActivity?,
    private val owner: Any,
) : DisposableEffectResult {
    override fun dispose() {
        activity?.releasePipOwner(owner)
    }
}
