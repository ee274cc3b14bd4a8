/*
 * No-argument callback that sets the camera-granted flag to false and puts the scan state back to
 * the reducer's scanning state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.QrStateReducer

class RestartScanAction(
    private val cameraGrantedState: MutableState<Boolean>,
    private val scanState: MutableState<app.media.ScanState>,
) : () -> Unit {

    fun resetState() {
        updateCameraGranted(cameraGrantedState, false)
        writeSnapshotState(scanState, QrStateReducer.INSTANCE.scanning())
    }

    override fun invoke() { resetState() }
}

/**
 * Top-level private helpers are file-scoped, so these do not clash with the same-named
 * writeSnapshotState in ScanImageCoroutine.kt.
 */
private fun updateCameraGranted(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun writeSnapshotState(state: MutableState<app.media.ScanState>, value: app.media.ScanState) {
    state.value = value
}
