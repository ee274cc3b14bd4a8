package com.eldetor.app.security.guard;

/** One-shot deadline that ends two seconds after the first start call. */
public final class SecurityExitDeadline {
    /**
     * Negative means not yet started.
     */
    private long deadline = -1L;

    /**
     * Only the first call sets the deadline, so repeated calls never push it later.
     */
    public synchronized void start(long now) {
        if (deadline < 0L) deadline = now + 2_000L;
    }

    public synchronized boolean started() { return deadline >= 0L; }

    /**
     * Clamped at 0 once the deadline has passed. Throws if start was never called.
     */
    public synchronized long remaining(long now) {
        if (deadline < 0L) throw new IllegalStateException("Not started");
        return Math.max(0L, deadline - now);
    }
}
