package app.media;

import android.content.Context;

import java.security.PublicKey;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Holds the newest relay schedule the server sent in the "X-Xingkong-Schedule" response header,
 * checked by RelayScheduleVerifier against the envelope key. A header that fails the check, or
 * one older than the held schedule, changes nothing.
 */
public final class RelayScheduleCache {
    public static final RelayScheduleCache INSTANCE = new RelayScheduleCache();

    private PublicKey key;
    private RelayScheduleDocument current;
    private long receivedAt;
    private long receivedNanos;

    private RelayScheduleCache() {
    }

    public final synchronized void initialize(Context context, PublicKey publicKey) {
        this.key = publicKey;
    }

    public final synchronized void submit(String header) {
        if (header == null || key == null) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        try {
            RelayScheduleDocument doc = RelayScheduleVerifier.INSTANCE.parseAndVerify(header, key, now);
            RelayScheduleDocument held = current;
            if (held == null || RelayScheduleVerifier.INSTANCE.matchesRevision(doc, held.getRevision(), held.getDigest())) {
                current = doc;
                receivedAt = now;
                receivedNanos = System.nanoTime();
            }
        } catch (Exception ignored) {
            // An unverifiable schedule is dropped.
        }
    }

    /** Weights for the given endpoints while the held schedule is fresh; otherwise empty. */
    public final synchronized Map resolve(List endpoints) {
        long now = System.currentTimeMillis() / 1000;
        if (!RelayScheduleVerifier.INSTANCE.isFresh(current, now, receivedAt, System.nanoTime() - receivedNanos)) {
            return MapsKt.emptyMap();
        }
        return RelayScheduleVerifier.INSTANCE.filterEndpoints(current, endpoints, now);
    }
}
