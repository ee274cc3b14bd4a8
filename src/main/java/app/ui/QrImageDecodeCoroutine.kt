/*
 * Delegates decoding of the image at the stored URI to the shared QrDecoder and returns its
 * nullable text.
 */
package app.ui

import android.content.Context
import android.net.Uri

class QrImageDecodeCoroutine(
    private val context: Context,
    private val uri: Uri,
) {

    suspend fun invokeCoroutine(): String? {
        return QrDecoder.INSTANCE.decodeUri(context, uri)
    }
}
