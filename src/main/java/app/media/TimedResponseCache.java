/*
 * Keeps a small in-memory map of response bodies by key, each served only for a limited time. A
 * generation counter lets callers drop results fetched before an invalidation. A caller reads
 * getGeneration before starting a request and passes that value to put; invalidate bumps the
 * counter and clears the map, so late results from older requests are discarded. Every method is
 * synchronized on the instance, and time comes from an injectable millisecond clock.
 */
package app.media;

import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimedResponseCache {
    public final Function0 clock;
    /**
     * The map keeps insertion order, so its first key is the earliest stored. Putting an existing
     * key again replaces the entry but keeps that key's original position, so a refreshed entry
     * can still be evicted first.
     */
    public final LinkedHashMap entries;
    public long generation;

    public TimedResponseCache(Function0 clock) {
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.clock = clock;
        this.entries = new LinkedHashMap();
    }

    public TimedResponseCache(Function0 clock, int defaultsMask, DefaultConstructorMarker marker) {
        // When bit 1 of defaultsMask is set, no clock was supplied, and the monotonic millisecond
        // clock is used.
        this((defaultsMask & 1) != 0 ? MonotonicClock.INSTANCE : clock);
    }

    public final synchronized void invalidate() {
        this.generation += 1;
        this.entries.clear();
    }

    // Entries are served for 15 seconds after they were stored.
    public final synchronized String get(String key) {
        String body;
        Intrinsics.checkNotNullParameter(key, "key");
        Entry entry = (Entry) this.entries.get(key);
        body = null;
        if (entry != null) {
            long elapsed = ((Number) this.clock.invoke()).longValue() - entry.getTimestamp();
            // Stale entries are only hidden, not removed. For an entry stored at 1000, a read at
            // 15999 returns the body and a read at 16000 returns null. A negative elapsed time,
            // which an injected clock can produce, is treated as expired too.
            if (0 > elapsed || elapsed >= 15000) {
                entry = null;
            }
            if (entry != null) {
                body = entry.getBody();
            }
        }
        return body;
    }

    // Stores only if no invalidation happened since the request started; evicts the oldest entries beyond 32.
    public final synchronized void put(String key, String body, long requestGeneration) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(body, "body");
        // Bodies longer than 262144 characters are not cached at all.
        if (requestGeneration == this.generation && body.length() <= 262144) {
            this.entries.put(key, new Entry(body, ((Number) this.clock.invoke()).longValue()));
            // Each pass removes the first key, so storing a 33rd distinct key evicts the earliest
            // one.
            while (this.entries.size() > 32) {
                LinkedHashMap linkedHashMap = this.entries;
                Iterable keys = linkedHashMap.keySet();
                Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                linkedHashMap.remove(CollectionsKt.first(keys));
            }
        }
    }

    public final synchronized long getGeneration() {
        return this.generation;
    }

    public static final class MonotonicClock extends Lambda<Long> implements Function0<Long> {
        public static final MonotonicClock INSTANCE = new MonotonicClock();

        public MonotonicClock() {
            super(0);
        }

        @Override
        public final Long invoke() {
            long now = System.nanoTime();
            // nanoTime is unaffected by wall-clock changes, and dividing by 1000000 gives
            // milliseconds to match the 15000 limit in get.
            return Long.valueOf(now / 1000000);
        }
    }

    public static final class Entry {
        public final String body;
        public final long timestamp;

        public Entry(String body, long timestamp) {
            Intrinsics.checkNotNullParameter(body, "body");
            this.body = body;
            this.timestamp = timestamp;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final String getBody() {
            return this.body;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry other = (Entry) obj;
            return Intrinsics.areEqual(this.body, other.body) && this.timestamp == other.timestamp;
        }

        public int hashCode() {
            return (this.body.hashCode() * 31) + Long.hashCode(this.timestamp);
        }

        public String toString() {
            String text = "Entry(body=" + this.body + ", at=" + this.timestamp + ")";
            return text;
        }
    }
}
