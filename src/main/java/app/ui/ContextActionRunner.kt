/*
 * Packs its constructor values into a no-argument callback that passes them unchanged to
 * launchPlayback on each call, and the activity may be null.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.eldetor.app.MainActivity

internal class ContextActionRunner(private val isFullscreen: Boolean, private val onDone: () -> Unit, private val context: Context, private val activity: MainActivity?, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { launchPlayback(isFullscreen, onDone, context, activity, state) }
}
