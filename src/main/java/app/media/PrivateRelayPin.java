/*
 * Immutable value pairing a role and spki string with a notBefore and notAfter long. Equality,
 * hashing and toString use all four fields, so pins differing only in their time bounds are
 * distinct.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class PrivateRelayPin {
    public final String role;
    public final String spki;
    public final long notBefore;
    public final long notAfter;

    /**
     * Both strings are null-checked; the two bounds are stored unchecked, so nothing here enforces
     * notBefore at or before notAfter.
     */
    public PrivateRelayPin(String role, String spki, long notBefore, long notAfter) {
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(spki, "spki");
        this.role = role;
        this.spki = spki;
        this.notBefore = notBefore;
        this.notAfter = notAfter;
    }

    public final long getNotAfter() {
        return this.notAfter;
    }

    public final long getNotBefore() {
        return this.notBefore;
    }

    public final String getSpki() {
        return this.spki;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrivateRelayPin)) {
            return false;
        }
        PrivateRelayPin that = (PrivateRelayPin) other;
        return Intrinsics.areEqual(this.role, that.role) && Intrinsics.areEqual(this.spki, that.spki) && this.notBefore == that.notBefore && this.notAfter == that.notAfter;
    }

    public int hashCode() {
        // Folds role, spki, notBefore and notAfter with multiplier 31 in that order, matching the
        // fields equals compares.
        return (((((this.role.hashCode() * 31) + this.spki.hashCode()) * 31) + Long.hashCode(this.notBefore)) * 31) + Long.hashCode(this.notAfter);
    }

    public String toString() {
        return "PrivateRelayPin(role=" + this.role + ", spki=" + this.spki + ", notBefore=" + this.notBefore + ", notAfter=" + this.notAfter + ")";
    }
}
