/*
 * Carries a retry-after value; its BusinessException is built with 429 as first argument.
 */
package app.attest;

public final class RateLimitException extends BusinessException {
    public final long retryAfter;

    public RateLimitException(long retryAfter) {
        super(429, 0L, null, null, 0, 0, 0, 0L, false, 510, null);
        this.retryAfter = retryAfter;
    }

    public long getRetryAfter() {
        return retryAfter;
    }
}
