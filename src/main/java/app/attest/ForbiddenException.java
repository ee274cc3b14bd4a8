/*
 * Block signal for BlockTracker: a permanent flag, or an expiry and issue time whose difference
 * BlockTracker reads as seconds; expiresAt may be null, which BlockTracker rejects unless
 * permanent.
 */
package app.attest;

public final class ForbiddenException extends BusinessException {
    public final boolean permanent;
    public final Long expiresAt;
    public final long issuedAt;

    public ForbiddenException(Long expiresAt, long issuedAt, boolean permanent) {
        super(403, 0L, null, null, 0, 0, 0, 0L, false, 510, null);
        this.permanent = permanent;
        this.expiresAt = expiresAt;
        this.issuedAt = issuedAt;
    }

    public boolean isPermanent() {
        return permanent;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }

    public long getIssuedAt() {
        return issuedAt;
    }
}
