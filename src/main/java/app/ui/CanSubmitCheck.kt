/*
 * Combines a draft, captured busy flags and several Compose states into one predicate that allows
 * submitting only when nothing is pending or wrong.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class CanSubmitCheck(
    private val draft: ReviewDraft,
    private val searchBusy: Boolean,
    private val sending: Boolean,
    private val upload: UploadState,
    private val flagA: Boolean,
    private val flagB: Boolean,
    private val loadingState: MutableState<LoadStatus>,
    private val submittingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val blockedState: MutableState<Boolean>,
    private val queryState: MutableState<String>,
    private val pendingState: MutableState<Boolean>,
    private val selectionState: MutableState<Any?>,
) : () -> Boolean {
    /**
     * State values are read on each call, while the plain Boolean and upload fields stay as
     * captured; the query must be exactly empty and selectionsOf must return an empty collection.
     */
    override fun invoke(): Boolean =
        draft.isValid() &&
            !draft.isLocked() &&
            !searchBusy &&
            !sending &&
            !loadingState.value.isBusy() &&
            !upload.isUploading() &&
            !submittingState.value &&
            !flagA &&
            !errorState.value &&
            !blockedState.value &&
            queryState.value == "" &&
            !pendingState.value &&
            !flagB &&
            selectionsOf(selectionState).isEmpty()
}
