/*
 * Ends a disposable effect by invoking the callable that getEffectResult reads from the held
 * state.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

internal class CommentDismissAction(
    private val effect: State<Any>,
) : DisposableEffectResult {
    override fun dispose() {
        getEffectResult(effect).invoke()
    }

}
