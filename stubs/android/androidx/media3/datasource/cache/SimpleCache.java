// Stand-in for androidx.media3.datasource.cache.SimpleCache (media3 is not served here): a pass-through
// cache that only holds its directory. It stores no spans, so it has no keys, removing a resource
// changes nothing, and the space it reports is what its directory holds.
package androidx.media3.datasource.cache;

import androidx.media3.database.DatabaseProvider;

import java.io.File;
import java.util.Collections;
import java.util.Set;

public final class SimpleCache {
    private final File dir;

    public SimpleCache(File dir, CacheEvictor evictor, DatabaseProvider provider) {
        this.dir = dir;
        dir.mkdirs();
    }

    public Set<String> getKeys() {
        return Collections.emptySet();
    }

    public void removeResource(String key) {
    }

    public long getCacheSpace() {
        return size(dir);
    }

    private static long size(File f) {
        File[] children = f.listFiles();
        if (children == null) return f.isFile() ? f.length() : 0;
        long total = 0;
        for (File c : children) total += size(c);
        return total;
    }
}
