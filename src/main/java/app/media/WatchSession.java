/*
 * Immutable pairing of a watch session id with a heartbeat interval; equality, hashing and
 * toString all use both.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class WatchSession {
    public final String id;

    public final long heartbeatIntervalMs;

    /**
     * Only the id is null-checked; the interval is taken as is, with no check for zero or negative
     * values.
     */
    public WatchSession(String id, long heartbeatIntervalMs) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.heartbeatIntervalMs = heartbeatIntervalMs;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WatchSession)) {
            return false;
        }
        WatchSession session = (WatchSession) other;
        if (!Intrinsics.areEqual(this.id, session.id)) {
            return false;
        }
        return this.heartbeatIntervalMs == session.heartbeatIntervalMs;
    }

    @Override
    public int hashCode() {
        // Folds the id and then the interval with multiplier 31.
        return this.id.hashCode() * 31 + Long.hashCode(this.heartbeatIntervalMs);
    }

    @Override
    public String toString() {
        return "WatchSession(id=" + this.id + ", heartbeatIntervalMs=" + this.heartbeatIntervalMs + ")";
    }
}
