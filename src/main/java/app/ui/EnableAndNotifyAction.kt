/*
 * Passes true to setHasNext and to setMuted, then calls callback with true, so the callback runs
 * after both writes.
 */
package app.ui

import androidx.compose.runtime.MutableState

class EnableAndNotifyAction(
    private val callback: (Boolean) -> Unit,
    private val hasNext: MutableState<Boolean>,
    private val muted: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        setHasNext(hasNext, true)
        setMuted(muted, true)
        callback(true)
    }
}
