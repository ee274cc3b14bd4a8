/*
 * Owns one process-wide media cache on disk and hands out data source factories that read through
 * it. getCache creates the SimpleCache on first use and returns the same instance afterwards, and
 * every other method goes through it. Entries are keyed by the lowercase hex SHA-256 of the URI
 * text alone, so evictUri can compute a URI's key without a DataSpec and drop all of its cached
 * spans at once.
 */
package app.media;

import android.content.Context;
import android.net.Uri;

import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSpec;
import kotlin.text.Charsets;

import java.io.File;
import java.security.MessageDigest;

public final class VideoSpanCache {
    public static final VideoSpanCache instance = new VideoSpanCache();
    public static final int $stable = 8;
    /**
     * Set once inside getCache; volatile so the published instance is visible to other threads.
     */
    public static volatile SimpleCache sharedCache = null;
    /**
     * Synchronized because SimpleCache allows only one instance per directory, so two threads
     * creating it at once on the same folder would fail.
     */
    public final synchronized SimpleCache getCache(Context context) {
        SimpleCache existing = sharedCache;
        if (existing != null) {
            return existing;
        }
        // Uses the application context so the cache and its database provider do not keep the
        // caller's context alive.
        File location = new File(context.getApplicationContext().getCacheDir(), "video-spans-v1");
        // Keeps at most 256 MiB of video spans.
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(268435456L);
        StandaloneDatabaseProvider provider = new StandaloneDatabaseProvider(context.getApplicationContext());
        SimpleCache next = new SimpleCache(location, evictor, provider);
        sharedCache = next;
        return next;
    }
    public final void clearCache(Context context) {
        SimpleCache cache = getCache(context);
        // Removes entries from a copied list of keys, so each removal cannot disturb the
        // iteration.
        for (String key : CollectionsKt.toList(cache.getKeys())) {
            cache.removeResource(key);
        }
    }
    public final long getCacheBytes(Context context) {
        // Reports the bytes currently stored across all cached entries.
        return getCache(context).getCacheSpace();
    }
    public final void evictUri(Context context, Uri uri) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Must match hashSpec exactly, with the same digest, the same UTF-8 encoding of
            // uri.toString() and the same lowercase hex, or the resource would not be found.
            byte[] bytes = digest.digest(uri.toString().getBytes(Charsets.UTF_8));
            String key = ArraysKt.joinToString(bytes, "", "", "", -1, "...", UriHexFormatter.instance);
            getCache(context).removeResource(key);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    // Cache keys are the lowercase hex SHA-256 of the URI.
    public static final String hashSpec(DataSpec spec) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Only the URI is hashed, so every position and length within one URI maps to the same
            // key.
            byte[] bytes = digest.digest(spec.uri.toString().getBytes(Charsets.UTF_8));
            return ArraysKt.joinToString(bytes, "", "", "", -1, "...", SpecHexFormatter.instance);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Bit 2 of mask defaults classification to OWNED and bit 4 defaults allowSharedPortBinding to
     * false; marker is ignored.
     */
    public static CacheDataSource.Factory buildDataSourceFactory$default(
        VideoSpanCache cache,
        Context context,
        MediaClassification classification,
        boolean allowSharedPortBinding,
        int mask,
        Object marker
    ) {
        if ((mask & 2) != 0) {
            classification = MediaClassification.OWNED;
        }
        if ((mask & 4) != 0) {
            allowSharedPortBinding = false;
        }
        return cache.buildDataSourceFactory(context, classification, allowSharedPortBinding);
    }
    public final CacheDataSource.Factory buildDataSourceFactory(Context context, MediaClassification classification, boolean allowSharedPortBinding) {
        // Flag 2 bypasses the cache after a cache error.
        CacheDataSource.Factory createClient = new CacheDataSource.Factory().setCache(getCache(context)).setUpstreamDataSourceFactory(MediaClientFactory.INSTANCE.createClient(classification, allowSharedPortBinding)).setCacheKeyFactory(VideoSpanCache::hashSpec).setFlags(2);
        return createClient;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
