package app.ui

import androidx.compose.runtime.DisposableEffectResult
import com.eldetor.app.MainActivity

/**
 * On dispose, releases value (a picture-in-picture owner) from the activity; does nothing when
 * the activity is null.
 */
class CallbackDisposable(
    private val registry: MainActivity?,
    private val value: Any,
) : DisposableEffectResult {
    override fun dispose() {
        registry?.releasePipOwner(value)
    }
}
