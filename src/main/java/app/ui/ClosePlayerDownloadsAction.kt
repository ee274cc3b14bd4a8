/*
 * Packages a call to closePlayerDownloads as a no-argument function object, so it can be handed to
 * anything that expects () -> Unit. The player and state holders are fixed at construction and
 * forwarded unchanged on each invocation.
 */
package app.ui

import androidx.compose.runtime.MutableState

/**
 * Runs closePlayerDownloads with the captured player and state holders.
 */
internal class ClosePlayerDownloadsAction(
    private val player: DramaPlayer,
    private val flagState: MutableState<Boolean>,
    private val busyState: MutableState<Boolean>,
    private val cursorState: MutableState<PlaybackCursor?>,
    private val episodeState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val itemsState: MutableState<List<Any>>,
    private val navigatorState: MutableState<Navigator?>,
    private val resultState: MutableState<Navigator>,
    private val offlineState: MutableState<Boolean>,
    private val retryState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val activeState: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Arguments are passed by position in declaration order; many holders share the type
     * MutableState<Boolean>, so swapping two of them would still compile.
     */
    fun closeDownloads() {
        closePlayerDownloads(
            player,
            flagState,
            busyState,
            cursorState,
            episodeState,
            loadingState,
            messageState,
            itemsState,
            navigatorState,
            resultState,
            offlineState,
            retryState,
            pendingState,
            activeState,
        )
    }

    /**
     * Calling the instance as action() and calling closeDownloads() run the same code.
     */
    override fun invoke() { closeDownloads() }
}
