/*
 * Pairs an enabled flag with a notice string as an immutable value with field-wise equals,
 * hashCode and toString.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EditionAvailability {
    public final boolean enabled;

    public final String notice;

    /**
     * The notice must not be null, but an empty notice is accepted.
     */
    public EditionAvailability(boolean enabled, String notice) {
        Intrinsics.checkNotNullParameter(notice, "notice");
        this.enabled = enabled;
        this.notice = notice;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final String getNotice() {
        return this.notice;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditionAvailability)) {
            return false;
        }
        EditionAvailability editionAvailability = (EditionAvailability) other;
        if (this.enabled != editionAvailability.enabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notice, editionAvailability.notice)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (Boolean.hashCode(this.enabled) * 31) + this.notice.hashCode();
    }

    @Override
    public String toString() {
        return "EditionAvailability(enabled=" + this.enabled + ", notice=" + this.notice + ")";
    }

    /**
     * Mask bit 1 replaces enabled with true and bit 2 replaces notice with an empty string, so a
     * default instance is enabled and has no notice. The marker is ignored.
     */
    public EditionAvailability(boolean enabled, String notice, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : enabled, (mask & 2) != 0 ? "" : notice);
    }
}
