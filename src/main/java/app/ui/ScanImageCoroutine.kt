/*
 * Handles a picked image: it decodes the QR code off the main thread and clears the busy flag. It
 * then either shows a not-found message or hands the decoded text, the shared states and the
 * session client to applyTextUpdate.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.withContext

class ScanImageCoroutine(
    private val context: Context,
    private val uri: Uri,
    private val busyState: MutableState<Boolean>,
    private val scanState: MutableState<app.media.ScanState>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val textState: MutableState<String>,
    private val timestampState: MutableLongState,
    private val resultState: MutableState<String>,
    private val sessionClient: app.media.SessionClient,
    private val loginState: State<Boolean>,
) {

    suspend fun invokeCoroutine() {
        val scanned = try {
            // Decoding runs on the IO dispatcher, and the caller resumes on its own context
            // afterwards.
            withContext(kotlinx.coroutines.Dispatchers.IO) {
                QrImageDecodeCoroutine(context, uri).invokeCoroutine()
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) { null }
        finally { setFlagState(busyState, false) }

        if (scanned == null) {
            // The message is written only while the state is still scanning, so a state set
            // elsewhere during the decode is not replaced.
            if (readSnapshotValue(scanState) is app.media.ScanState.ScanningState) {
                writeSnapshotState(
                    scanState, app.media.ScanState.ScanningState("未在所选图片中识别到二维码，请换一张清晰截图重试"),
                )
            }
            return
        }

        applyTextUpdate(
            scope, scanState, textState, timestampState, resultState,
            sessionClient, loginState, scanned, fromAuto = false,
        )
    }
}

private fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readSnapshotValue(state: MutableState<app.media.ScanState>): app.media.ScanState = state.value

private fun writeSnapshotState(state: MutableState<app.media.ScanState>, value: app.media.ScanState) {
    state.value = value
}
