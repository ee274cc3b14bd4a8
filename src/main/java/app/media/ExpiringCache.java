/*
 * Caches up to 32 values, one per episode, for a single key at a time, and drops entries that are
 * expired or close to expiry. Each get and put first passes its key to setKey, which empties the
 * cache whenever the key changes, so entries stored under one key are never returned for another.
 * Expiry times are compared with the injected clock, which by default gives SystemClock2's
 * milliseconds.
 */
package app.media;

import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExpiringCache {

    public final Function0 clock;

    /**
     * An access-ordered LinkedHashMap, so iteration starts at the least recently read or written
     * entry, and put evicts from that end. Because get also reorders it, every access runs under
     * the instance lock.
     */
    public final LinkedHashMap cache;

    /**
     * The key that the current entries belong to; clear resets it as well as the entries.
     */
    public String currentKey;

    public ExpiringCache(Function0 clock) {
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.clock = clock;
        this.currentKey = "";
        this.cache = new LinkedHashMap(32, 0.75f, true);
    }

    public ExpiringCache(Function0 clock, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? SystemClock2.INSTANCE : clock);
    }

    // Entries expiring within the next 15 seconds count as already expired.
    public final synchronized Object get(String key, String episode) {
        Object value;
        Intrinsics.checkNotNullParameter(key, "");
        Intrinsics.checkNotNullParameter(episode, "episode");
        setKey(key);
        // A stored null value and a missing entry both return null, so callers cannot tell them
        // apart.
        Entry entry = (Entry) this.cache.get(episode);
        value = null;
        if (entry != null) {
            // An entry is returned only if it expires more than 15000 ms after now; otherwise it
            // is removed, so the next call finds nothing for that episode.
            if (entry.getExpires() > ((Number) this.clock.invoke()).longValue() + 15000) {
                value = entry.getValue();
            } else {
                this.cache.remove(episode);
            }
        }
        return value;
    }

    public final synchronized void put(String key, String episode, Object value, long expires) {
        Intrinsics.checkNotNullParameter(key, "");
        Intrinsics.checkNotNullParameter(episode, "episode");
        setKey(key);
        // Values that would already count as expired are not stored: with now at 1,000,000, an
        // expiry of 1,010,000 is dropped while 1,020,000 is kept.
        if (expires <= ((Number) this.clock.invoke()).longValue() + 15000) {
            return;
        }
        this.cache.put(episode, new Entry(value, expires));
        // Adding a new episode can bring the size to 33, and the least recently used entry is then
        // removed. Replacing an existing episode does not grow the map.
        while (this.cache.size() > 32) {
            LinkedHashMap linkedHashMap = this.cache;
            Set<String> setKeySet = linkedHashMap.keySet();
            Intrinsics.checkNotNullExpressionValue(setKeySet, "<get-keys>(...)");
            linkedHashMap.remove(CollectionsKt.first((Iterable) setKeySet));
        }
    }

    public final synchronized void remove(String episode) {
        Intrinsics.checkNotNullParameter(episode, "episode");
        this.cache.remove(episode);
    }

    public final synchronized void clear() {
        this.cache.clear();
        this.currentKey = "";
    }

    /**
     * Takes no lock itself; the shown callers already hold the instance lock when they call it.
     */
    public final void setKey(String key) {
        if (!Intrinsics.areEqual(this.currentKey, key)) {
            this.cache.clear();
            this.currentKey = key;
        }
    }

    public static final class Entry {
        public final long expires;

        public final Object value;

        public Entry(Object value, long expires) {
            this.value = value;
            this.expires = expires;
        }

        public final long getExpires() {
            return this.expires;
        }

        public final Object getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) other;
            if (!Intrinsics.areEqual(this.value, entry.value)) {
                return false;
            }
            if (this.expires != entry.expires) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Object value = this.value;
            return ((value == null ? 0 : value.hashCode()) * 31) + Long.hashCode(this.expires);
        }

        @Override
        public String toString() {
            return "Entry(value=" + this.value + ", expires=" + this.expires + ")";
        }
    }
}
