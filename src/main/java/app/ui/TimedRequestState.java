/*
 * Tracks one request for an AnimeHome result with a five-minute cooldown measured by an injected
 * millisecond clock. startPending opens an attempt, which succeed, fail or commitPending close;
 * beginRetry and beginRefresh start a new round and bump retryCount but do nothing while pending.
 * Result, idle, error, retryCount and dismissed live in Compose snapshot state so readers
 * recompose. The other flags and both timestamps are plain fields that notify no one.
 */
package app.ui;

import app.media.AnimeHome;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public class TimedRequestState {
    public boolean retrying;
    public boolean pending;
    public Long lastAttemptMs;
    /**
     * Holds the attempt time from before the current pending attempt, so it can be put back when
     * that attempt is abandoned or fails.
     */
    public Long previousAttemptMs;
    public final Function0 nowMillis;
    public final MutableState result$delegate;
    public final MutableState idle$delegate;
    public final MutableState error$delegate;
    public final MutableIntState retryCount$delegate;
    public boolean fresh;
    public final MutableState dismissed$delegate;

    public TimedRequestState(Function0 nowMs) {
        Intrinsics.checkNotNullParameter(nowMs, "nowMs");
        nowMillis = nowMs;
        result$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        idle$delegate = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        error$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        retryCount$delegate = SnapshotIntStateKt.mutableIntStateOf(0);
        fresh = true;
        dismissed$delegate = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Abandons a pending attempt by restoring the earlier timestamp, so the cooldown counts from
     * the prior attempt again; this does nothing unless pending.
     */
    public final void commitPending() {
        if (pending) {
            lastAttemptMs = previousAttemptMs;
            pending = false;
            setIdle(false);
            setDismissed(false);
        }
    }

    /**
     * False while no attempt is stamped. Otherwise true only once remainingCooldownMs has reached
     * 0.
     */
    public final boolean isBlocked() {
        return lastAttemptMs != null && remainingCooldownMs() == 0L;
    }

    public final void fail(UiRequestFailure error, boolean preserveResult) {
        Intrinsics.checkNotNullParameter(error, "error");
        fresh = false;
        retrying = false;
        pending = false;
        setIdle(false);
        setDismissed(false);
        // When a result is kept, the error is not stored, and the timestamp is back-dated a full
        // cooldown so remainingCooldownMs returns 0 at once. Otherwise the error is shown and the
        // timestamp falls back to none (nothing loaded) or to the previous attempt.
        if (preserveResult && getResult() != null) {
            lastAttemptMs = ((Number) nowMillis.invoke()).longValue() - 300000L;
        } else {
            setError(error);
            lastAttemptMs = getResult() == null ? null : previousAttemptMs;
        }
    }

    // Five-minute cooldown counted from the last attempt.
    public final long remainingCooldownMs() {
        Long attemptMs = lastAttemptMs;
        long remaining = 300000L;
        if (attemptMs != null) {
            long startedAt = attemptMs.longValue();
            // With no attempt, the full 300000 is returned. Example: attempt at 1,000,000, now
            // 1,120,000 gives 300000 − 120000 = 180000. A clock earlier than the attempt is
            // clamped to 300000, and anything past five minutes to 0.
            remaining = RangesKt.coerceIn(300000L - (((Number) nowMillis.invoke()).longValue() - startedAt), 0L, 300000L);
        }
        return remaining;
    }

    public final UiRequestFailure getError() {
        return (UiRequestFailure) error$delegate.getValue();
    }

    public final boolean isRetrying() {
        return retrying;
    }

    public final AnimeHome getResult() {
        return (AnimeHome) result$delegate.getValue();
    }

    public final boolean isPending() {
        return pending;
    }

    public final boolean isIdle() {
        return (Boolean) idle$delegate.getValue();
    }

    public final boolean isFresh() {
        return fresh;
    }

    public final boolean isDismissed() {
        return (Boolean) dismissed$delegate.getValue();
    }

    public final int getRetryCount() {
        return retryCount$delegate.getIntValue();
    }

    public final void succeed(AnimeHome result) {
        Intrinsics.checkNotNullParameter(result, "result");
        setResult(result);
        // Both stamps are set to now, so a later commitPending or fail falls back to this success
        // time.
        previousAttemptMs = lastAttemptMs = (Long) nowMillis.invoke();
        setError(null);
        fresh = false;
        retrying = false;
        pending = false;
        setIdle(false);
        setDismissed(false);
    }

    public final void beginRetry() {
        if (!pending) {
            // Marks the shown result as dismissed when one exists, which lets startPending clear
            // an old error.
            setDismissed(getResult() != null);
            fresh = true;
            retrying = true;
            setRetryCount(getRetryCount() + 1);
        }
    }

    public final void beginRefresh() {
        if (!pending) {
            fresh = true;
            retrying = getResult() != null;
            setRetryCount(getRetryCount() + 1);
        }
    }

    /**
     * Fills only an empty state and ignores a null argument. The parameter fresh shadows the
     * field, which is reached through this.fresh.
     */
    public final void restoreResult(AnimeHome result, boolean fresh) {
        if (getResult() == null && result != null) {
            setResult(result);
            setIdle(false);
            setError(null);
            setDismissed(false);
            if (fresh) {
                lastAttemptMs = (Long) nowMillis.invoke();
                this.fresh = false;
                retrying = false;
            } else {
                // A stale result is back-dated so its cooldown has already run out.
                lastAttemptMs = ((Number) nowMillis.invoke()).longValue() - 300000L;
                this.fresh = true;
                retrying = true;
            }
        }
    }

    public final void setError(UiRequestFailure uiRequestFailure) {
        error$delegate.setValue(uiRequestFailure);
    }

    public final void setResult(AnimeHome animeHome) {
        result$delegate.setValue(animeHome);
    }

    public final void setIdle(boolean z) {
        idle$delegate.setValue(z);
    }

    public final void setDismissed(boolean z) {
        dismissed$delegate.setValue(z);
    }

    public final void setRetryCount(int i) {
        retryCount$delegate.setIntValue(i);
    }

    public final void startPending() {
        // Stamps now so the cooldown runs from the start of this attempt. The state is idle only
        // when nothing is loaded, and an old error survives only while a result is shown and not
        // dismissed.
        previousAttemptMs = lastAttemptMs;
        pending = true;
        lastAttemptMs = (Long) nowMillis.invoke();
        setIdle(getResult() == null);
        if (getResult() == null || isDismissed()) {
            setError(null);
        }
    }
}
