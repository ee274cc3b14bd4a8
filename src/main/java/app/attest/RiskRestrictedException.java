/*
 * Business error with status 403 that describes a risk-based account restriction: either a manual
 * block or a timed restriction, plus the server time when known. As built by
 * AdmissionResponseParser, restrictionUntil is null whenever manualBlocked is true, and either
 * timestamp may be null because the risk branch does not require them.
 */
package app.attest;

import org.jetbrains.annotations.Nullable;

public final class RiskRestrictedException extends BusinessException {

    public final boolean manualBlocked;

    @Nullable
    public final Long restrictionUntil;

    @Nullable
    public final Long serverTime;

    public RiskRestrictedException(@Nullable Long restrictionUntil, @Nullable Long serverTime, boolean manualBlocked) {
        super(403, 0L, null, null, 0, 0, 0, 0L, false, 510, null);
        this.restrictionUntil = restrictionUntil;
        this.serverTime = serverTime;
        this.manualBlocked = manualBlocked;
    }

    public final boolean isManualBlocked() {
        return this.manualBlocked;
    }

    @Nullable
    public final Long getRestrictionUntil() {
        return this.restrictionUntil;
    }

    @Nullable
    public final Long getServerTime() {
        return this.serverTime;
    }
}
