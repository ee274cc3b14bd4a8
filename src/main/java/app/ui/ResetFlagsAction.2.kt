package app.ui

import androidx.compose.runtime.MutableState

class ResetFlagsAction(
    private val submitFlag: MutableState<Boolean>,
    private val loadedFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CommentActions.setSubmitFlag(submitFlag, false)
        CommentActions.setLoadedFlag(loadedFlag, false)
    }
}
