// Stand-in for androidx.media3.datasource.cache.CacheDataSource (media3 is not served here): its factory
// hands every source straight to the upstream factory; nothing is cached (see SimpleCache).
package androidx.media3.datasource.cache;

import androidx.media3.datasource.DataSource;

public final class CacheDataSource {
    private CacheDataSource() {
    }

    public static final class Factory implements DataSource.Factory {
        private SimpleCache cache;
        private DataSource.Factory upstream;
        private CacheKeyFactory keyFactory;
        private int flags;

        public Factory setCache(SimpleCache cache) { this.cache = cache; return this; }
        public Factory setUpstreamDataSourceFactory(DataSource.Factory upstream) { this.upstream = upstream; return this; }
        public Factory setCacheKeyFactory(CacheKeyFactory keyFactory) { this.keyFactory = keyFactory; return this; }
        public Factory setFlags(int flags) { this.flags = flags; return this; }

        @Override
        public DataSource createDataSource() {
            return upstream.createDataSource();
        }
    }
}
