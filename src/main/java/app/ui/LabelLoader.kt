/*
 * Suspend loader that returns the image cache disk size plus the video span cache bytes for this
 * context.
 */
package app.ui

import android.content.Context
import app.media.ImageCache
import app.media.VideoSpanCache

class LabelLoader(
    private val imageCache: ImageCache,
    private val context: Context,
) {
    suspend operator fun invoke(): Long =
        imageCache.diskSize + VideoSpanCache.instance.getCacheBytes(context)
}
