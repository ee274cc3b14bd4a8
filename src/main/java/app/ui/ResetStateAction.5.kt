package app.ui

import androidx.compose.runtime.MutableState
import app.media.QrStateReducer

class ResetStateAction(
    private val cameraGrantedState: MutableState<Boolean>,
    private val scanState: MutableState<app.media.ScanState>,
) : () -> Unit {

    /**
     * Clears the camera grant and restarts scanning with a fresh scanning state.
     */
    fun resetState() {
        updateCameraGranted(cameraGrantedState, false)
        writeSnapshotState(scanState, QrStateReducer.scanning())
    }

    override fun invoke() { resetState() }
}
