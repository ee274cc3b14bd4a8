package app.attest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the currently active server block and the clock time at which it
 * ends; a permanent block has no end time.
 */
public final class BlockTracker {
    public final Function0<Long> clock;
    public ForbiddenException blocked;
    public Long blockedUntil;

    public BlockTracker(@NotNull Function0<Long> nowMillis) {
        this.clock = nowMillis;
    }

    /**
     * When bit 0 of defaults is set, nowMillis is ignored and SystemClock2 is used.
     */
    public BlockTracker(Function0<Long> nowMillis, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? SystemClock2.INSTANCE : nowMillis);
    }

    public synchronized void throwIfBlocked() throws ForbiddenException {
        ForbiddenException b = currentBlock();
        if (b != null) throw b;
    }

    public synchronized void recordBlock(@NotNull ForbiddenException value) {
        // Duration is in seconds; only blocks of up to two days are accepted.
        Long duration = value.getExpiresAt() != null ? value.getExpiresAt() - value.getIssuedAt() : null;
        boolean acceptedDuration = value.isPermanent() ||
                (duration != null && duration > 0L && duration <= 172_800L);
        if (!acceptedDuration) return;
        // The end is placed on the local clock, so only the server's duration matters, e.g. 3600 s
        // gives now plus 3,600,000 ms.
        Long until = value.isPermanent() ? null : clock.invoke() + duration * 1000L;
        // Keep an existing block that lasts at least as long as the new one.
        if (blocked != null) {
            // A permanent block is never replaced; a timed one gives way only to a permanent or
            // later-ending block.
            if (blockedUntil == null || (until != null && blockedUntil >= until)) return;
        }
        blocked = value;
        blockedUntil = until;
    }

    public synchronized ForbiddenException currentBlock() {
        // Expiry is checked lazily here; reaching the end clears both fields.
        if (blockedUntil != null && clock.invoke() >= blockedUntil) {
            blocked = null;
            blockedUntil = null;
        }
        return blocked;
    }
}
