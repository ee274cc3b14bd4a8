/*
 * Parses and holds the server's reply to a client-reported runtime event: whether it was accepted,
 * whether a restriction is enforced, until when, and the policy revision. parse rejects any reply
 * without the expected source tag, with loosely typed fields, with negative numbers, or claiming
 * enforcement without acceptance and a positive end time. enforcementMode turns the enforced flag
 * into a fixed label.
 */
package app.attest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class RuntimeReportReceipt {
    @NotNull
    public static final Companion Companion = new Companion(null);
    public final boolean accepted;
    public final boolean enforced;
    /**
     * Read from restriction_until; parse guarantees it is at least 0, and above 0 whenever
     * enforced is true.
     */
    public final long until;
    /**
     * Read from policy_revision; parse guarantees it is at least 0.
     */
    public final long revision;

    public RuntimeReportReceipt(boolean accepted, boolean enforced, long until, long revision) {
        super();
        this.accepted = accepted;
        this.enforced = enforced;
        this.until = until;
        this.revision = revision;
    }

    @NotNull
    public final String enforcementMode() {
        // Depends only on enforced; accepted does not affect the label.
        return enforced ? "server_enforced" : "server_replied_not_enforced";
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RuntimeReportReceipt)) {
            return false;
        }
        RuntimeReportReceipt other = (RuntimeReportReceipt) o;
        if (accepted != other.accepted) {
            return false;
        }
        if (enforced != other.enforced) {
            return false;
        }
        if (until != other.until) {
            return false;
        }
        return revision == other.revision;
    }

    @Override
    public int hashCode() {
        return ((Boolean.hashCode(accepted) * 31 + Boolean.hashCode(enforced)) * 31 + Long.hashCode(until)) * 31 + Long.hashCode(revision);
    }

    @Override
    @NotNull
    public String toString() {
        boolean acceptedValue = accepted;
        boolean enforcedValue = enforced;
        long untilValue = until;
        long revisionValue = revision;
        return "RuntimeReportReceipt(accepted=" + acceptedValue + ", enforced=" + enforcedValue + ", until=" + untilValue + ", revision=" + revisionValue + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final RuntimeReportReceipt parse(@NotNull JSONObject value) throws JSONException {
            Intrinsics.checkNotNullParameter(value, "value");
            // optString yields an empty string for a missing key, so a reply without source fails
            // this check like a wrong one.
            if (!Intrinsics.areEqual(value.optString("source"), "client_reported_runtime")) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // get throws JSONException for a missing key. The instanceof tests reject a string
            // such as "true", which getBoolean would otherwise coerce into a boolean.
            if (!(value.get("accepted") instanceof Boolean) || !(value.get("enforced") instanceof Boolean)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            boolean accepted = value.getBoolean("accepted");
            boolean enforced = value.getBoolean("enforced");
            // Only integral JSON numbers pass; a double like 5.0 or a numeric string, which
            // getLong would coerce, is rejected.
            if (!(value.get("restriction_until") instanceof Integer) && !(value.get("restriction_until") instanceof Long)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (!(value.get("policy_revision") instanceof Integer) && !(value.get("policy_revision") instanceof Long)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            long until = value.getLong("restriction_until");
            long revision = value.getLong("policy_revision");
            // Worked cases: enforced true with accepted false fails; enforced true, accepted true
            // with until 0 fails; enforced false with until 0 passes.
            if (revision < 0 || until < 0 || (enforced && (!accepted || until <= 0))) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            return new RuntimeReportReceipt(accepted, enforced, until, revision);
        }
    }
}
