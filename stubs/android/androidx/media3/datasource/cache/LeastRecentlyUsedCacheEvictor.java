// Stand-in for androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor (media3 is not served here).
package androidx.media3.datasource.cache;

public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
    public final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
