/*
 * Suspending wrapper that always calls prepareSourceAlias, unlike checkAndPromptCoroutine, which
 * calls it only when the readiness check fails.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun showPromptCoroutine(
    episodePlayer: DramaPlayer,
    promptState: MutableState<Any>,
    speedValue: State<Float>,
    promptPendingState: MutableState<Any>,
) {
    prepareSourceAlias(episodePlayer, promptState, speedValue, promptPendingState)
}
