/*
 * Gives a check that is true when a pending flag is set and the activity is not in
 * picture-in-picture.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.eldetor.app.MainActivity

private class ActivityReadyCheck(
    private val checker: MainActivity?,
    private val pendingState: MutableState<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // A null activity counts as not in picture-in-picture.
        return pendingState.value && !(checker?.hasEnteredPip() ?: false)
    }
}
