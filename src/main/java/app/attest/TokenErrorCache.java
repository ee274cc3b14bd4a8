/*
 * Remembers a RiskRestrictedException for each token so that throwIfBlocked can fail at once,
 * rethrowing the stored error, until the restriction ends. Tokens are stored only as hashes in a
 * map that keeps insertion order and holds at most 8 entries, evicting the oldest first. An error
 * with no known end time stays cached until it is evicted or replaced. Both public methods are
 * synchronized on the cache, and expiry is measured on the injected millisecond clock rather than
 * on the server's clock.
 */
package app.attest;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TokenErrorCache {
    public final Function0<Long> nowMillis;
    /**
     * Insertion order doubles as age order; the first key is always the oldest stored.
     */
    public final LinkedHashMap<String, Entry> entries;

    public TokenErrorCache(Function0 nowMillis, int mask, DefaultConstructorMarker marker) {
        // If bit 1 of mask is set, the default monotonic clock is used and the passed value is
        // ignored.
        this((mask & 1) != 0 ? (Function0<Long>) TokenErrorCache::defaultNowMillis : (Function0<Long>) nowMillis);
    }

    public TokenErrorCache(@NotNull Function0<Long> nowMillis) {
        super();
        Intrinsics.checkNotNullParameter(nowMillis, "nowMillis");
        this.nowMillis = nowMillis;
        entries = new LinkedHashMap();
    }

    public final synchronized void throwIfBlocked(@NotNull String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // Blank tokens are neither checked nor stored, so they never throw.
        if (StringsKt.isBlank(token)) {
            return;
        }
        String cacheKey = hashToken(token);
        Entry entry = (Entry) entries.get(cacheKey);
        if (entry == null) {
            return;
        }
        Long expiresAt = entry.getExpiresAt();
        // A null expiry blocks indefinitely. The same stored exception instance is thrown on every
        // matching call.
        if (expiresAt == null || nowMillis.invoke() < expiresAt) {
            throw entry.getError();
        }
        // Expired entries are removed lazily, only when their token is checked again.
        entries.remove(cacheKey);
    }

    // Tokens are keyed by their SHA-256 hex digest.
    public final String hashToken(String token) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = token.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] hash = digest.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(hash, "digest(...)");
            return ArraysKt.joinToString(hash, "", "", "", -1, "...", it -> hexByte(it));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final synchronized void store(@NotNull String token, @NotNull RiskRestrictedException error) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(error, "error");
        if (StringsKt.isBlank(token)) {
            return;
        }
        // Remaining restriction in seconds; null means no known expiry.
        Long delay;
        // Manual blocks or a missing restrictionUntil or serverTime give null, meaning no end
        // time. Otherwise, restrictionUntil 1000 with serverTime 970 gives 30 seconds, and a value
        // in the past is clamped to 0.
        if (!error.isManualBlocked() && error.getRestrictionUntil() != null && error.getServerTime() != null) {
            delay = RangesKt.coerceAtLeast(error.getRestrictionUntil() - error.getServerTime(), 0);
        } else {
            delay = null;
        }
        // A zero delay means the restriction has already ended, so nothing is stored. Because this
        // returns before the remove below, an older entry for the token stays in place.
        if (delay != null && delay == 0) {
            return;
        }
        String cacheKey = hashToken(token);
        // Removing first makes a re-stored token count as newest and keeps its old entry from
        // counting toward the limit.
        entries.remove(cacheKey);
        // Evict the oldest entries to keep at most 8.
        while (entries.size() >= 8) {
            LinkedHashMap linkedHashMap = entries;
            Set set = linkedHashMap.keySet();
            Intrinsics.checkNotNullExpressionValue(set, "<get-keys>(...)");
            // The first key of the LinkedHashMap's key set is the oldest insertion.
            linkedHashMap.remove(CollectionsKt.first((Iterable) set));
        }
        LinkedHashMap linkedHashMap2 = entries;
        Long l = delay;
        // Seconds times 1000 gives milliseconds added to the local clock; 30 s stored at clock
        // 5000 expires at 35000.
        Entry entry = new Entry(error, l != null ? nowMillis.invoke() + l * 1000 : null);
        linkedHashMap2.put(cacheKey, entry);
    }

    private static final long defaultNowMillis() {
        // nanoTime divided by 1,000,000 gives milliseconds from a monotonic clock; only
        // differences between readings are meaningful, not wall time.
        return System.nanoTime() / 1000000;
    }

    private static final String hexByte(byte it) {
        // Masking with 255 maps the signed byte into 0..255, so byte -16 becomes 240 and formats
        // as "f0".
        String hex = String.format("%02x", java.util.Arrays.copyOf(new Object[]{Integer.valueOf(it & 255)}, 1));
        Intrinsics.checkNotNullExpressionValue(hex, "format(...)");
        return hex;
    }

    private static final <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // Lets checked exceptions such as a missing digest algorithm leave hashToken without being
        // declared; this never returns.
        throw (T) throwable;
    }

    /**
     * One cached restriction: the exception to rethrow and its expiry on the cache's clock, or
     * null if it never expires on its own.
     */
    public static final class Entry {
        @NotNull
        public final RiskRestrictedException error;
        @Nullable
        public final Long expiresAt;

        public Entry(@NotNull RiskRestrictedException error, @Nullable Long expiresAt) {
            super();
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
            this.expiresAt = expiresAt;
        }

        @NotNull
        public final RiskRestrictedException getError() {
            return error;
        }

        @Nullable
        public final Long getExpiresAt() {
            return expiresAt;
        }

        @Override
        @NotNull
        public String toString() {
            RiskRestrictedException err = error;
            Long expires = expiresAt;
            return "Entry(error=" + err + ", expires=" + expires + ")";
        }

        @Override
        public int hashCode() {
            int result = error.hashCode();
            result = result * 31 + (expiresAt == null ? 0 : expiresAt.hashCode());
            return result;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) other;
            if (!Intrinsics.areEqual(error, entry.error)) {
                return false;
            }
            if (!Intrinsics.areEqual(expiresAt, entry.expiresAt)) {
                return false;
            }
            return true;
        }
    }
}
