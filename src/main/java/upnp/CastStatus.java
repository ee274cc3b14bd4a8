/*
 * Immutable snapshot of a cast device report. It holds a transport state string, an optional
 * position and duration in milliseconds, and a health flag, with value equality, hashing and a
 * readable string form.
 */
package upnp;

import kotlin.jvm.internal.Intrinsics;

public final class CastStatus {
    public final String state;
    public final Long positionMs;
    public final Long durationMs;
    public final boolean healthy;

    public CastStatus(String state, Long positionMs, Long durationMs, boolean healthy) {
        this.state = state;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.healthy = healthy;
    }

    /**
     * Each set bit keeps the field from status instead of the argument: 1 state, 2 position, 4
     * duration, 8 healthy; example: mask 6 copies position and duration and takes state and
     * healthy from the call.
     */
    public static CastStatus copyDefault(CastStatus status, String state, Long positionMs, Long durationMs, boolean healthy, int mask, Object marker) {
        if ((mask & 1) != 0) {
            state = status.state;
        }
        if ((mask & 2) != 0) {
            positionMs = status.positionMs;
        }
        if ((mask & 4) != 0) {
            durationMs = status.durationMs;
        }
        if ((mask & 8) != 0) {
            healthy = status.healthy;
        }
        return status.copy(state, positionMs, durationMs, healthy);
    }

    public final CastStatus copy(String state, Long positionMs, Long durationMs, boolean healthy) {
        return new CastStatus(state, positionMs, durationMs, healthy);
    }

    public final Long getDurationMs() {
        return this.durationMs;
    }

    public final boolean isHealthy() {
        return this.healthy;
    }

    public final Long getPositionMs() {
        return this.positionMs;
    }

    public final String getState() {
        return this.state;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CastStatus)) {
            return false;
        }
        CastStatus castStatus = (CastStatus) other;
        if (!Intrinsics.areEqual(this.state, castStatus.state) || !Intrinsics.areEqual(this.positionMs, castStatus.positionMs) || !Intrinsics.areEqual(this.durationMs, castStatus.durationMs) || this.healthy != castStatus.healthy) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // state is dereferenced, so it must be non-null; a null position or duration contributes
        // 0.
        int hashCode = this.state.hashCode() * 31;
        Long l = this.positionMs;
        int hashCode2 = (hashCode + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.durationMs;
        return ((hashCode2 + (l2 != null ? l2.hashCode() : 0)) * 31) + Boolean.hashCode(this.healthy);
    }

    @Override // java.lang.Object
    public String toString() {
        return "CastStatus(state=" + this.state + ", positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ", healthy=" + this.healthy + ")";
    }
}
