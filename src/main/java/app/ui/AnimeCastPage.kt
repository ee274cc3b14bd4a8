package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import upnp.CastStatus
import upnp.RendererDevice

/**
 * State accessors of the anime cast page, as its extracted actions call them
 * (AnimeCastPage.setStatusText2(...) and so on). Each reads or writes the state it is handed.
 * The page itself (invokeCastContent, showPage) comes with the anime player that opens it
 * (AnimePlaybackBoxContent's cast panel).
 */
object AnimeCastPage {
    /** The status line's text key; null clears it. */
    @JvmStatic fun setStatusText2(state: MutableState<String?>, value: String?) { state.value = value }

    /** Whether the page header shows that discovery is running. */
    @JvmStatic fun setHeaderFlag(state: MutableState<Boolean>, item: Boolean) { state.value = item }

    @JvmStatic fun setCastReady(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic fun updateFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** The renderer's position in milliseconds. */
    @JvmStatic fun setLongValue(state: MutableState<Long>, value: Long) { state.value = value }

    /** The renderers found so far; each discovery update replaces the list. */
    @JvmStatic fun setListState(state: MutableState<List<RendererDevice>>, value: List<RendererDevice>) { state.value = value }

    /** The last status sample of the cast session; null before one is known. */
    @JvmStatic fun setCastSessionState(state: MutableState<CastStatus?>, value: CastStatus?) { state.value = value }

    @JvmStatic fun getCastSessionState(state: State<CastStatus?>): CastStatus? = state.value

    /** The latest handler the page remembered, read when it is called. */
    @JvmStatic fun getCastHandlerValue(state: State<() -> Unit>): () -> Unit = state.value
}
