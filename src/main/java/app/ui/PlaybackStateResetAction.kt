package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * Makes the same call VisibilityChangeHandler makes on expand, but always, and without touching
 * any expanded state.
 */
internal class PlaybackStateResetAction(private val player: DramaPlayer, private val visibleState: MutableState<Boolean?>, private val volume: MutableFloatState, private val errorState: MutableState<String?>) : () -> Unit {
    override fun invoke() { prepareSourceAlias(player, visibleState, volume, errorState) }
}
