/*
 * An immutable value for the latest registration feedback: a message, whether it reports a limit,
 * and a count of limit reports. update returns a new value rather than changing this one. It bumps
 * occurrence only for a limit report with a non-blank message. So two identical limit messages in
 * a row still differ under equals and count as a change to observers.
 */
package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RegistrationLimitFeedback {
    private final String message;
    private final boolean isLimit;
    private final long occurrence;

    public RegistrationLimitFeedback(String message, boolean isLimit, long occurrence) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.isLimit = isLimit;
        this.occurrence = occurrence;
    }

    /**
     * Bits 1, 2 and 4 in i replace message, isLimit and occurrence with their defaults.
     */
    public RegistrationLimitFeedback(String str, boolean z, long j, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? false : z, (i & 4) != 0 ? 0L : j);
    }

    public final String getMessage() {
        return this.message;
    }

    public final long getOccurrence() {
        return this.occurrence;
    }

    public final boolean isLimit() {
        return this.isLimit;
    }

    public final RegistrationLimitFeedback update(String message, boolean isLimit) {
        boolean actualLimit;
        Intrinsics.checkNotNullParameter(message, "message");
        // A limit flag with a blank message is turned into a non-limit, and occurrence stays
        // unchanged.
        if (isLimit && !StringsKt.isBlank(message)) {
            actualLimit = true;
        } else {
            actualLimit = false;
        }
        // At Long.MAX_VALUE the counter restarts at 1 instead of overflowing to a negative number.
        return new RegistrationLimitFeedback(message, actualLimit, actualLimit ? this.occurrence == Long.MAX_VALUE ? 1L : this.occurrence + 1 : this.occurrence);
    }

    @Override
    public String toString() {
        String str = this.message;
        boolean z = this.isLimit;
        long j = this.occurrence;
        return new StringBuilder().append("RegistrationLimitFeedback(message=").append(str).append(", isLimit=").append(z).append(", occurrence=").append(j).append(")").toString();
    }

    @Override
    public int hashCode() {
        return (((this.message.hashCode() * 31) + Boolean.hashCode(this.isLimit)) * 31) + Long.hashCode(this.occurrence);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegistrationLimitFeedback)) {
            return false;
        }
        RegistrationLimitFeedback registrationLimitFeedback = (RegistrationLimitFeedback) other;
        if (!Intrinsics.areEqual(this.message, registrationLimitFeedback.message) || this.isLimit != registrationLimitFeedback.isLimit || this.occurrence != registrationLimitFeedback.occurrence) {
            return false;
        }
        return true;
    }
}
