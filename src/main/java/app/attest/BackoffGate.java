/*
 * Holds a synchronized blocked-until time; extendBlock raises it to at least now plus 3600000 and
 * never lowers it.
 */
package app.attest;

public final class BackoffGate {
    public long blockedUntil;

    public final synchronized boolean isBlocked(long now) {
        return now < this.blockedUntil;
    }

    public final synchronized void extendBlock(long now) {
        this.blockedUntil = Math.max(this.blockedUntil, now + 3600000);
    }
}
