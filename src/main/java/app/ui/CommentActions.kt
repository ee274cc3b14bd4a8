/*
 * Gives Java callers static accessors (@JvmStatic) for Compose MutableState values. The object
 * keeps no state of its own. Each read returns, and each write replaces, the value of a state the
 * caller owns, and readers of that state see a write here just as they see a direct assignment.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * State accessors of the comment composer and comment list, as its extracted actions call them
 * (CommentActions.setPlanState(...) and so on). Each reads or writes the state it is handed.
 */
object CommentActions {
    @JvmStatic fun getPlanState(state: MutableState<TextFieldValue>): TextFieldValue = state.value

    /**
     * TextFieldValue carries the selection as well as the text, so this replaces the cursor
     * position along with the text.
     */
    @JvmStatic fun setPlanState(state: MutableState<TextFieldValue>, value: TextFieldValue) { state.value = value }

    @JvmStatic fun getIntState(state: MutableState<Int>): Int = state.value

    /**
     * isDisabledFlag and isLoadedFlag have the same body; only the state the caller passes in
     * decides the meaning.
     */
    @JvmStatic fun isDisabledFlag(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic fun isLoadedFlag(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic fun setSubmitFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic fun setLoadedFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic fun setNoticeText(state: MutableState<String>, value: String) { state.value = value }

    @JvmStatic fun setTextState(state: MutableState<String>, value: String) { state.value = value }

    @JvmStatic fun setTextContent(state: MutableState<String>, value: String) { state.value = value }

    @JvmStatic fun setReplyText(state: MutableState<String>, value: String) { state.value = value }

    @JvmStatic fun setInputText(state: MutableState<String>, value: String) { state.value = value }

    @JvmStatic fun setSearchText(state: MutableState<String>, value: String) { state.value = value }
}
