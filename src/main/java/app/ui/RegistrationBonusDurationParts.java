/*
 * An immutable value holding a number string, a suffix string and a tightToNumber flag. Both
 * strings are null-checked at construction, and equals, hashCode and toString cover all three
 * fields.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationBonusDurationParts {
    public final String number;
    public final boolean tightToNumber;
    public final String suffix;

    /**
     * The argument order is number, suffix, then the flag, which differs from the field
     * declaration order, so callers pass the boolean last.
     */
    public RegistrationBonusDurationParts(String number, String suffix, boolean tightToNumber) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        this.number = number;
        this.suffix = suffix;
        this.tightToNumber = tightToNumber;
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getSuffix() {
        return this.suffix;
    }

    public final boolean isTightToNumber() {
        return this.tightToNumber;
    }

    /**
     * Equal only to another instance with the same number, the same suffix and the same flag
     * value.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegistrationBonusDurationParts)) {
            return false;
        }
        RegistrationBonusDurationParts that = (RegistrationBonusDurationParts) other;
        if (!Intrinsics.areEqual(this.number, that.number)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suffix, that.suffix)) {
            return false;
        }
        if (this.tightToNumber != that.tightToNumber) {
            return false;
        }
        return true;
    }

    /**
     * Combines the two strings and the flag with multiplier 31, matching the fields that equals
     * compares.
     */
    public int hashCode() {
        return (((this.number.hashCode() * 31) + this.suffix.hashCode()) * 31) + Boolean.hashCode(this.tightToNumber);
    }

    public String toString() {
        String str = this.number;
        String str2 = this.suffix;
        boolean z = this.tightToNumber;
        StringBuilder sb = new StringBuilder();
        sb.append("RegistrationBonusDurationParts(number=");
        sb.append(str);
        sb.append(", suffix=");
        sb.append(str2);
        sb.append(", tightToNumber=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }
}
