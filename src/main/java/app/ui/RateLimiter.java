/*
 * Keeps a retry count and cooldown deadline per key so retries can be spaced out. Local counting
 * is merged with optional feedback that may carry attempts used, a retry-after delay and new
 * limits. The locking methods hold one lock, read the injected millisecond clock once when they
 * need the time, and call unlocked helpers. Those helpers read and change an access-ordered
 * LinkedHashMap of entries capped at maxEntries. recordAttempt counts a try and starts a cooldown
 * from the feedback delay or once attempts reach the policy limit; acquire applies feedback
 * without counting, and tryAcquire, getWaitMs and getRetryAfterSeconds only report. A lookup that
 * finds a passed deadline removes the entry, which also resets its count.
 */
package app.ui;

import app.media.PlaybackRetryServerFeedback;
import app.media.RetryLimits;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class RateLimiter {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Returns the current time in milliseconds as a Number; every deadline stored in an entry is
     * on this clock's scale.
     */
    public final Function0 clock;
    /**
     * Upper bound on stored keys, at least 1; evictExpired enforces it after each insert.
     */
    public final int maxEntries;
    /**
     * Guards entries and policy; the helper methods expect it to be held already.
     */
    public final Object lock = new Object();
    /**
     * The true flag selects access order: get and put move a key to the end, so iteration starts
     * at the least recently used key, which evictExpired relies on.
     */
    public final LinkedHashMap entries = new LinkedHashMap(16, 0.75f, true);
    /**
     * Current limits; reassigned as a whole by the constructor, applyPolicy and updatePolicy.
     */
    public RetryLimits policy;

    public RateLimiter(RetryLimits initialPolicy, Function0 clockMs, int i) {
        Intrinsics.checkNotNullParameter(initialPolicy, "initialPolicy");
        Intrinsics.checkNotNullParameter(clockMs, "clockMs");
        this.clock = clockMs;
        this.maxEntries = i;
        // With a cap of 0, the trimming loop in evictExpired would remove every entry, including
        // the one just recorded.
        if (i < 1) {
            throw new IllegalArgumentException("maxEntries must be >= 1");
        }
        // Out-of-range values in the initial limits are replaced by the defaults.
        this.policy = resolvePolicy(initialPolicy, RetryLimits.Companion.getDefault());
    }

    public /* synthetic */ RateLimiter(RetryLimits retryPolicy, Function0 function0, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bits 0, 1 and 2 select the default limits, MonotonicClock and a 256-entry cap.
        this((i2 & 1) != 0 ? RetryLimits.Companion.getDefault() : retryPolicy, (i2 & 2) != 0 ? MonotonicClock.INSTANCE : function0, (i2 & 4) != 0 ? 256 : i);
    }

    // Returns the entry for the key, dropping it once its cooldown has passed.
    public final Entry getEntry(String str, long j) {
        // Blank keys never get entries, so lookups for them return at once.
        if (StringsKt.isBlank(str)) {
            return null;
        }
        // In access order, this get also marks the key as most recently used.
        Entry entry = (Entry) this.entries.get(str);
        if (entry == null) {
            return null;
        }
        // A zero deadline means no cooldown was set, and the entry is kept. Otherwise reaching the
        // deadline removes the entry: at deadline 10,000 and now 10,000 the key starts fresh with
        // no attempts counted.
        if (entry.getCooldownUntilMs() > 0 && j >= entry.getCooldownUntilMs()) {
            this.entries.remove(str);
            return null;
        }
        return entry;
    }

    public final boolean tryAcquire(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        boolean z = true;
        synchronized (this.lock) {
            // Allowed only when no cooldown remains; no attempt is counted here.
            long longValue = ((Number) this.clock.invoke()).longValue();
            if (getRemainingMs(key, longValue) != 0) {
                z = false;
            }
        }
        return z;
    }

    // Removes expired entries, then trims to maxEntries, preferring entries whose cooldown is over.
    public final void evictExpired(long j) {
        // The first pass removes entries whose deadline has passed, using the iterator so removal
        // during iteration is allowed.
        Iterator it = this.entries.entrySet().iterator();
        while (it.hasNext()) {
            Entry entry = (Entry) ((Map.Entry) it.next()).getValue();
            Intrinsics.checkNotNullExpressionValue(entry, "<get-value>(...)");
            Entry entry2 = entry;
            if (entry2.getCooldownUntilMs() > 0 && j >= entry2.getCooldownUntilMs()) {
                it.remove();
            }
        }
        // Each round removes one key. After the first pass, the deadline-at-most-now test only
        // matches entries with no cooldown set, so the least recently used of those goes first.
        // With cap 2 and access order A (cooling), B (none), C (none), B is removed.
        while (this.entries.size() > this.maxEntries) {
            Set entries = this.entries.entrySet();
            Intrinsics.checkNotNullExpressionValue(entries, "<get-entries>(...)");
            Iterator it2 = ((Iterable) entries).iterator();
            Object next = null;
            while (true) {
                if (it2.hasNext()) {
                    Object next2 = it2.next();
                    if (((Entry) ((Map.Entry) next2).getValue()).getCooldownUntilMs() <= j) {
                        next = next2;
                        break;
                    }
                } else {
                    break;
                }
            }
            Map.Entry entry3 = (Map.Entry) next;
            String str = entry3 != null ? (String) entry3.getKey() : null;
            // When every remaining entry is cooling down, the least recently used key is removed
            // anyway.
            if (str == null) {
                Set keys = this.entries.keySet();
                Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                Object first = CollectionsKt.first((Iterable) keys);
                Intrinsics.checkNotNullExpressionValue(first, "first(...)");
                str = (String) first;
            }
            this.entries.remove(str);
        }
    }

    // Milliseconds to wait before polling again, between 50 and 1000.
    public final long getWaitMs(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        long j = 0;
        synchronized (this.lock) {
            long longValue = ((Number) this.clock.invoke()).longValue();
            long remainingMs = getRemainingMs(key, longValue);
            if (remainingMs > 0) {
                // The wait lasts until the rounded-up seconds value next changes: 2,300 ms left
                // gives 300, 2,000 gives 1,000, and 1,020 gives 20, raised to 50. No cooldown
                // leaves 0.
                long j2 = remainingMs % 1000;
                if (j2 == 0) {
                    j2 = 1000;
                }
                j = RangesKt.coerceIn(j2, 50L, 1000L);
            }
        }
        return j;
    }

    public final RateDecision acquire(String key, PlaybackRetryServerFeedback playbackRetryServerFeedback) {
        RateDecision rateDecision;
        String errorMessage;
        Intrinsics.checkNotNullParameter(key, "key");
        synchronized (this.lock) {
            long longValue = ((Number) this.clock.invoke()).longValue();
            // Feedback limits are applied first, so the decision reports the updated policy.
            if (playbackRetryServerFeedback != null) {
                applyPolicy(playbackRetryServerFeedback);
            }
            Entry entry = getEntry(key, longValue);
            // Only a non-blank key whose feedback has a positive attempt count or retry-after
            // changes stored state; otherwise the call just reports.
            if (!StringsKt.isBlank(key) && playbackRetryServerFeedback != null && (playbackRetryServerFeedback.getRetryAfterSeconds() > 0 || playbackRetryServerFeedback.getAttemptsUsed() > 0)) {
                if (entry == null) {
                    // Mask 3 takes both defaults: zero attempts and no deadline.
                    entry = new Entry(0, 0L, 3, null);
                    this.entries.put(key, entry);
                }
                if (playbackRetryServerFeedback.getAttemptsUsed() > 0) {
                    // The feedback count replaces the local one rather than adding to it.
                    entry.setAttemptsUsed(playbackRetryServerFeedback.getAttemptsUsed());
                }
                if (playbackRetryServerFeedback.getRetryAfterSeconds() > 0) {
                    // The delay is clamped to 1–3600 seconds before it becomes a deadline, so 7200
                    // gives now plus 3,600,000 ms.
                    entry.setCooldownUntilMs(RangesKt.coerceIn(playbackRetryServerFeedback.getRetryAfterSeconds(), 1, 3600) * 1000L + longValue);
                }
                // Trimming after the insert keeps the map within maxEntries.
                evictExpired(longValue);
                int retrySeconds = getRetrySeconds(key, longValue);
                // Passes the attempts, the policy's max retries and cooldown, the rounded-up
                // seconds left, whether any are left, the feedback's cooldown flag and its error
                // message.
                rateDecision = new RateDecision(entry.getAttemptsUsed(), this.policy.getMaxRetries(), this.policy.getCooldownSeconds(), retrySeconds, retrySeconds > 0, playbackRetryServerFeedback.isCooldownActive(), playbackRetryServerFeedback.getErrorMessage());
            } else {
                // No entry is created here, though the earlier lookup may already have dropped an
                // expired one. Attempts read as 0 when no entry exists, and the cooldown flag
                // passed is false.
                int retrySeconds2 = getRetrySeconds(key, longValue);
                if (playbackRetryServerFeedback == null || (errorMessage = playbackRetryServerFeedback.getErrorMessage()) == null) {
                    errorMessage = "";
                }
                rateDecision = new RateDecision(entry != null ? entry.getAttemptsUsed() : 0, this.policy.getMaxRetries(), this.policy.getCooldownSeconds(), retrySeconds2, retrySeconds2 > 0, false, errorMessage);
            }
        }
        return rateDecision;
    }

    public final RateDecision recordAttempt(String key, PlaybackRetryServerFeedback playbackRetryServerFeedback) {
        RateDecision rateDecision;
        String errorMessage;
        String errorMessage2;
        Intrinsics.checkNotNullParameter(key, "key");
        synchronized (this.lock) {
            long longValue = ((Number) this.clock.invoke()).longValue();
            if (playbackRetryServerFeedback != null) {
                applyPolicy(playbackRetryServerFeedback);
            }
            // A blank key is never stored; the decision carries zero attempts and no wait, keeping
            // only the feedback's flag and message.
            if (StringsKt.isBlank(key)) {
                rateDecision = new RateDecision(0, this.policy.getMaxRetries(), this.policy.getCooldownSeconds(), 0, false, playbackRetryServerFeedback != null && playbackRetryServerFeedback.isCooldownActive(), (playbackRetryServerFeedback == null || (errorMessage2 = playbackRetryServerFeedback.getErrorMessage()) == null) ? "" : errorMessage2);
            } else {
                Entry entry = getEntry(key, longValue);
                if (entry == null) {
                    entry = new Entry(0, 0L, 3, null);
                    this.entries.put(key, entry);
                }
                if (playbackRetryServerFeedback != null) {
                    // A positive feedback count overrides the local one; otherwise the local count
                    // goes up by one.
                    entry.setAttemptsUsed(playbackRetryServerFeedback.getAttemptsUsed() > 0 ? playbackRetryServerFeedback.getAttemptsUsed() : entry.getAttemptsUsed() + 1);
                    if (playbackRetryServerFeedback.getRetryAfterSeconds() > 0) {
                        // A feedback delay takes precedence over the local limit check.
                        entry.setCooldownUntilMs(RangesKt.coerceIn(playbackRetryServerFeedback.getRetryAfterSeconds(), 1, 3600) * 1000L + longValue);
                    } else if (entry.getAttemptsUsed() >= this.policy.getMaxRetries()) {
                        // Same limit rule as without feedback, using limits the feedback may just
                        // have changed.
                        entry.setCooldownUntilMs((this.policy.getCooldownSeconds() * 1000L) + longValue);
                    }
                } else {
                    entry.setAttemptsUsed(entry.getAttemptsUsed() + 1);
                    // With limits of 3 retries and 30 seconds, the third attempt at time 1,000
                    // sets the deadline to 31,000, so 30 seconds are reported. Each further
                    // attempt before then pushes the deadline out again.
                    if (entry.getAttemptsUsed() >= this.policy.getMaxRetries()) {
                        entry.setCooldownUntilMs((this.policy.getCooldownSeconds() * 1000L) + longValue);
                    }
                }
                // Trimming runs after the insert; the decision still reports the count held in
                // this entry.
                evictExpired(longValue);
                int retrySeconds = getRetrySeconds(key, longValue);
                rateDecision = new RateDecision(entry.getAttemptsUsed(), this.policy.getMaxRetries(), this.policy.getCooldownSeconds(), retrySeconds, retrySeconds > 0, playbackRetryServerFeedback != null && playbackRetryServerFeedback.isCooldownActive(), (playbackRetryServerFeedback == null || (errorMessage = playbackRetryServerFeedback.getErrorMessage()) == null) ? "" : errorMessage);
            }
        }
        return rateDecision;
    }

    public final void reset(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Blank keys return before taking the lock, since they are never stored.
        if (StringsKt.isBlank(key)) {
            return;
        }
        synchronized (this.lock) {
            this.entries.remove(key);
        }
    }

    public final long getRemainingMs(String str, long j) {
        // The lookup can remove an expired entry, so callers must hold the lock even though this
        // looks like a read.
        Entry entry = getEntry(str, j);
        if (entry == null) {
            return 0L;
        }
        if (entry.getCooldownUntilMs() <= 0) {
            return 0L;
        }
        // Positive whenever an entry with a future deadline exists, otherwise 0.
        return RangesKt.coerceAtLeast(entry.getCooldownUntilMs() - j, 0L);
    }

    public final int getRetryAfterSeconds(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        synchronized (this.lock) {
            long remainingMs = getRemainingMs(key, ((Number) this.clock.invoke()).longValue());
            if (remainingMs <= 0) {
                return 0;
            }
            // Rounds up: 1,001 ms left reports 2 seconds, and 1 ms reports 1.
            return (int) ((remainingMs + 999) / 1000);
        }
    }

    // Remaining cooldown rounded up to whole seconds.
    public final int getRetrySeconds(String str, long j) {
        // Unlocked counterpart of getRetryAfterSeconds, for callers that already hold the lock and
        // have read the clock.
        long remainingMs = getRemainingMs(str, j);
        if (remainingMs <= 0) {
            return 0;
        }
        return (int) ((remainingMs + 999) / 1000);
    }

    // Takes max retries in 1..20 and cooldown in 5..3600 seconds from the first policy, else from the fallback.
    public final RetryLimits resolvePolicy(RetryLimits retryPolicy, RetryLimits retryPolicy2) {
        Integer valueOf2;
        Integer maxRetries = retryPolicy.getMaxRetries();
        // Retries and cooldown are accepted separately: limits (25, 10) with fallback (5, 60)
        // resolve to (5, 10).
        Integer valueOf3 = (1 > maxRetries.intValue() || maxRetries.intValue() >= 21) ? null : Integer.valueOf(maxRetries.intValue());
        int intValue = valueOf3 != null ? valueOf3.intValue() : retryPolicy2.getMaxRetries();
        Integer cooldownSeconds = retryPolicy.getCooldownSeconds();
        if (5 <= cooldownSeconds.intValue() && cooldownSeconds.intValue() < 3601) {
            valueOf2 = cooldownSeconds;
        } else {
            valueOf2 = null;
        }
        return new RetryLimits(intValue, valueOf2 != null ? valueOf2.intValue() : retryPolicy2.getCooldownSeconds());
    }

    public final void applyPolicy(PlaybackRetryServerFeedback playbackRetryServerFeedback) {
        Integer valueOf2;
        // Same ranges as resolvePolicy, but an out-of-range value keeps the current limit;
        // feedback with 0 retries and 120 seconds only changes the cooldown. Callers hold the
        // lock.
        Integer maxRetries = playbackRetryServerFeedback.getMaxRetries();
        Integer valueOf3 = (1 > maxRetries.intValue() || maxRetries.intValue() >= 21) ? null : Integer.valueOf(maxRetries.intValue());
        int intValue = valueOf3 != null ? valueOf3.intValue() : this.policy.getMaxRetries();
        Integer cooldownSeconds = playbackRetryServerFeedback.getCooldownSeconds();
        if (5 <= cooldownSeconds.intValue() && cooldownSeconds.intValue() < 3601) {
            valueOf2 = cooldownSeconds;
        } else {
            valueOf2 = null;
        }
        this.policy = new RetryLimits(intValue, valueOf2 != null ? valueOf2.intValue() : this.policy.getCooldownSeconds());
    }

    public final void updatePolicy(RetryLimits next) {
        Intrinsics.checkNotNullParameter(next, "next");
        // Under the lock, a concurrent acquire or recordAttempt sees either the old or the new
        // limits in full; out-of-range values keep the current ones.
        synchronized (this.lock) {
            this.policy = resolvePolicy(next, this.policy);
            Unit unit = Unit.INSTANCE;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Mutable per-key state, updated in place while it sits in the map.
     */
    public static final class Entry {
        /**
         * Attempts counted since the entry was created, or the last count taken from feedback.
         */
        public int attemptsUsed;
        /**
         * Deadline on the clock's millisecond scale; 0 means no cooldown.
         */
        public long cooldownUntilMs;

        public Entry(int i, long j) {
            this.attemptsUsed = i;
            this.cooldownUntilMs = j;
        }

        public /* synthetic */ Entry(int i, long j, int i2, DefaultConstructorMarker defaultConstructorMarker) {
            this((i2 & 1) != 0 ? 0 : i, (i2 & 2) != 0 ? 0L : j);
        }

        public final int getAttemptsUsed() {
            return this.attemptsUsed;
        }

        public final long getCooldownUntilMs() {
            return this.cooldownUntilMs;
        }

        public final void setAttemptsUsed(int i) {
            this.attemptsUsed = i;
        }

        public final void setCooldownUntilMs(long j) {
            this.cooldownUntilMs = j;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) obj;
            if (this.attemptsUsed != entry.attemptsUsed) {
                return false;
            }
            return this.cooldownUntilMs == entry.cooldownUntilMs;
        }

        @Override
        public int hashCode() {
            return (Integer.hashCode(this.attemptsUsed) * 31) + Long.hashCode(this.cooldownUntilMs);
        }

        @Override
        public String toString() {
            return "Entry(attemptsUsed=" + this.attemptsUsed + ", cooldownUntilMs=" + this.cooldownUntilMs + ")";
        }
    }
}
