/*
 * Stores the new expanded value on every call and, only when it is true, runs prepareSourceAlias
 * with the player, visibility, volume and error states, as PlaybackStateResetAction does.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

internal class VisibilityChangeHandler(private val expanded: MutableState<Boolean>, private val player: DramaPlayer, private val visibleState: MutableState<Boolean?>, private val volume: MutableFloatState, private val errorState: MutableState<String?>) : (Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {
        expanded.value = isExpanded
        if (isExpanded) prepareSourceAlias(player, visibleState, volume, errorState)
    }
}
