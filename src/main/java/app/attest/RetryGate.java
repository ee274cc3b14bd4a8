package app.attest;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Shared retry gate: lets one attempt run at a time, waits out a one-minute
 * cooldown after a failed attempt and can be switched off for good.
 */
public final class RetryGate {
    public long retryAt = 0L;
    public boolean probing = false;
    public boolean disabled = false;

    public static final RetryGate INSTANCE = new RetryGate();

    private RetryGate() {
    }

    public static RetryGate getInstance() {
        return INSTANCE;
    }

    /**
     * `true` only for the errors this gate retries after a cooldown.
     */
    public boolean isRetryableError(@NotNull String error) {
        return Intrinsics.areEqual(error, "proof_required")
                || Intrinsics.areEqual(error, "proof_expired")
                || Intrinsics.areEqual(error, "verifier_unavailable");
    }

    public synchronized boolean tryAcquire(long nowT) {
        if (disabled) return false;
        // Only one caller holds the gate: after a true return, later calls fail until
        // recordSuccess or recordFailure clears probing.
        if (probing) return false;
        if (nowT < retryAt) return false;
        probing = true;
        return true;
    }

    public synchronized void recordSuccess() {
        probing = false;
    }

    public synchronized void recordFailure(long nowT, boolean disable) {
        probing = false;
        // Disabling is permanent; nothing in this class resets disabled.
        if (disable) {
            disabled = true;
        } else {
            // Cooldown counts from nowT, e.g. a failure at 10000 allows the next attempt at 70000;
            // callers must use one time base.
            retryAt = nowT + 60_000L;
        }
    }

    /**
     * Accessor for the shared gate.
     */
    public static final class ProofGateCompanion {
        private ProofGateCompanion() {
        }

        public RetryGate getInstance() {
            return RetryGate.getInstance();
        }
    }

    public static final ProofGateCompanion Companion = new ProofGateCompanion();
}
