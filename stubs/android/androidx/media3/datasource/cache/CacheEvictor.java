// Stand-in for androidx.media3.datasource.cache.CacheEvictor (media3 is not served here).
package androidx.media3.datasource.cache;

public interface CacheEvictor {
}
