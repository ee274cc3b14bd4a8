package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * State accessors of the anime cast page, as its extracted actions call them
 * (AnimeCastPage.setStatusText2(...) and so on). Each reads or writes the state it is handed.
 * The page itself (invokeCastContent, showPage) and the accessors typed with the UPnP classes
 * (setListState, setCastSessionState, getCastSessionState) come with the cast code.
 */
object AnimeCastPage {
    /** The status line's text key; null clears it. */
    @JvmStatic fun setStatusText2(state: MutableState<String?>, value: String?) { state.value = value }

    /** Whether the page header shows that discovery is running. */
    @JvmStatic fun setHeaderFlag(state: MutableState<Boolean>, item: Boolean) { state.value = item }

    @JvmStatic fun setCastReady(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic fun updateFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic fun setLongValue(state: MutableState<Color>, value: Color) { state.value = value }

    /** The latest handler the page remembered, read when it is called. */
    @JvmStatic fun getCastHandlerValue(state: State<() -> Unit>): () -> Unit = state.value
}
