/*
 * Writes false through setHasNext and setLoadingFlag2 and passes true to setMuted. After that it
 * calls callback with true, so the callback runs after all three writes.
 */
package app.ui

import androidx.compose.runtime.MutableState

class DisableAndNotifyAction(
    private val callback: (Boolean) -> Unit,
    private val hasNext: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val muted: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        setHasNext(hasNext, false)
        setLoadingFlag2(loading, false)
        setMuted(muted, true)
        callback(true)
    }
}
