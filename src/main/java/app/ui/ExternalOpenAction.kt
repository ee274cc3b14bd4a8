/*
 * A no-argument callback that resets the cache factory and then evicts the given URI from the
 * shared video span cache, using the player's app context.
 */
package app.ui

import android.net.Uri
import app.media.CachedDataSource
import app.media.VideoSpanCache

class ExternalOpenAction(
    private val cacheFactory: CachedDataSource.CacheFactory,
    private val dramaPlayer: DramaPlayer,
    private val uri: Uri,
) : () -> Unit {
    override fun invoke() {

        cacheFactory.reset()

        VideoSpanCache.instance.evictUri(dramaPlayer.appContext, uri)
    }
}
