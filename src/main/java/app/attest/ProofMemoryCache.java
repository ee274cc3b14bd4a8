package app.attest;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * In-memory region proofs by owner key, each with the clock reading it expires at. A proof read
 * back from disk has no known lifetime and stays until replaced.
 */
public final class ProofMemoryCache {
    private final Function0<Long> clock;
    private final Map<String, Pair<String, Long>> entries = new LinkedHashMap<>();

    public ProofMemoryCache(Function0<Long> clock) {
        this.clock = clock;
    }

    /** Mask bit 1 takes the elapsed-realtime clock. */
    @SuppressWarnings("unchecked")
    public ProofMemoryCache(Function0<Long> clock, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Function0<Long>) (Function0) ElapsedRealtimeSource.INSTANCE : clock);
    }

    /** The live proof for key, or "" when there is none or it has expired. */
    public synchronized String get(String key) {
        Pair<String, Long> entry = entries.get(key);
        if (entry == null || entry.getSecond() <= clock.invoke()) {
            return "";
        }
        return entry.getFirst();
    }

    public synchronized void put(String key, String proof) {
        entries.put(key, new Pair<>(proof, Long.MAX_VALUE));
    }

    /**
     * Returns the cached proof unless it is the one the server just rejected; otherwise loads a new
     * (proof, lifetime in ms) pair and keeps it for that lifetime.
     */
    public synchronized String getOrLoad(String key, String rejected, Function0<Pair<String, Long>> load) {
        String current = get(key);
        if (current.length() > 0 && !current.equals(rejected)) {
            return current;
        }
        Pair<String, Long> loaded = load.invoke();
        entries.put(key, new Pair<>(loaded.getFirst(), clock.invoke() + loaded.getSecond()));
        return loaded.getFirst();
    }
}
