/*
 * Immutable value holder for seven final values: four int counters and durations, two boolean
 * flags and a message string. Only remainingCooldownSeconds and enteredCooldown have getters; the
 * rest are read as public final fields. equals and hashCode cover all seven fields, so instances
 * with equal values act the same as map or set keys.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class RateDecision {
    public final int attemptsUsed;
    public final int cooldownSeconds;
    public final boolean enteredCooldown;
    public final int maxRetries;
    public final int remainingCooldownSeconds;
    public final boolean serverCooldownRejected;
    public final String serverMessage;

    /**
     * The arguments run attemptsUsed, maxRetries, cooldownSeconds, remainingCooldownSeconds, then
     * the two flags, which differs from the field declaration order. The four ints share one type,
     * so a swapped pair is not caught at compile time. serverMessage must be non-null, but an
     * empty string is accepted.
     */
    public RateDecision(int attemptsUsed, int maxRetries, int cooldownSeconds, int remainingCooldownSeconds, boolean enteredCooldown, boolean serverCooldownRejected, String serverMessage) {
        Intrinsics.checkNotNullParameter(serverMessage, "serverMessage");
        this.attemptsUsed = attemptsUsed;
        this.maxRetries = maxRetries;
        this.cooldownSeconds = cooldownSeconds;
        this.remainingCooldownSeconds = remainingCooldownSeconds;
        this.enteredCooldown = enteredCooldown;
        this.serverCooldownRejected = serverCooldownRejected;
        this.serverMessage = serverMessage;
    }

    public final int getRemainingCooldownSeconds() {
        return this.remainingCooldownSeconds;
    }

    public final boolean getEnteredCooldown() {
        return this.enteredCooldown;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RateDecision)) {
            return false;
        }
        RateDecision rateDecision = (RateDecision) other;
        // Every int and boolean is compared with !=, and only serverMessage goes through
        // Intrinsics.areEqual.
        if (this.attemptsUsed != rateDecision.attemptsUsed || this.maxRetries != rateDecision.maxRetries || this.cooldownSeconds != rateDecision.cooldownSeconds || this.remainingCooldownSeconds != rateDecision.remainingCooldownSeconds || this.enteredCooldown != rateDecision.enteredCooldown || this.serverCooldownRejected != rateDecision.serverCooldownRejected || !Intrinsics.areEqual(this.serverMessage, rateDecision.serverMessage)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A 31-multiplier fold in constructor order over the same fields as equals. Int overflow
        // wraps, which only changes the spread of the hash values.
        return (((((((((((Integer.hashCode(this.attemptsUsed) * 31) + Integer.hashCode(this.maxRetries)) * 31) + Integer.hashCode(this.cooldownSeconds)) * 31) + Integer.hashCode(this.remainingCooldownSeconds)) * 31) + Boolean.hashCode(this.enteredCooldown)) * 31) + Boolean.hashCode(this.serverCooldownRejected)) * 31) + this.serverMessage.hashCode();
    }

    public String toString() {
        // The printed label is PlaybackRetryFailureOutcome, not the class name, so searches
        // through logged output must use that label.
        return "PlaybackRetryFailureOutcome(attemptsUsed=" + this.attemptsUsed + ", maxRetries=" + this.maxRetries + ", cooldownSeconds=" + this.cooldownSeconds + ", remainingCooldownSeconds=" + this.remainingCooldownSeconds + ", enteredCooldown=" + this.enteredCooldown + ", serverCooldownRejected=" + this.serverCooldownRejected + ", serverMessage=" + this.serverMessage + ")";
    }
}
