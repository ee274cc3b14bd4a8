/*
 * Defers a call to launchPlayback, capturing a flag, a grant callback, the context, a possibly
 * null MainActivity and a boolean state.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.eldetor.app.MainActivity

internal class ShowPermissionDialogAction(
    private val flag: Boolean,
    private val onGranted: () -> Unit,
    private val context: Context,
    private val activity: MainActivity?,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        launchPlayback(flag, onGranted, context, activity, state)
    }
}
