/*
 * A checked exception that names the report field at fault and a reason, kept apart from the
 * human-readable message so callers can branch on them.
 */
package app.attest;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ReportFieldException extends Exception {
    @NotNull
    public final String field;
    @NotNull
    public final String reason;

    public ReportFieldException(@NotNull String field, @NotNull String reason, @NotNull String message) {
        // The message goes to Exception; only field and reason are stored here.
        super(message);
        // All three arguments must be non-null; a null one makes these checks throw.
        Intrinsics.checkNotNullParameter(field, "field");
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(message, "message");
        this.field = field;
        this.reason = reason;
    }

    @NotNull
    public final String getField() {
        return field;
    }

    @NotNull
    public final String getReason() {
        return reason;
    }
}
