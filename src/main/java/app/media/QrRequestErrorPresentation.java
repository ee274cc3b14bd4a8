/*
 * Immutable description of how to present a failed QR request: a message plus two flags,
 * requiresLogin and terminal, which the shown code only stores and compares. Both flags default to
 * false through the masked constructor.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QrRequestErrorPresentation {
    public final String message;

    public final boolean requiresLogin;

    public final boolean terminal;

    /**
     * Only the message is null-checked; the flags are primitives.
     */
    public QrRequestErrorPresentation(String message, boolean requiresLogin, boolean terminal) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.requiresLogin = requiresLogin;
        this.terminal = terminal;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getRequiresLogin() {
        return this.requiresLogin;
    }

    /**
     * Defaulting constructor: mask bit 2 forces requiresLogin to false and bit 4 forces terminal
     * to false, whatever was passed. For example, mask 6 gives a message-only error with both
     * flags false.
     */
    public /* synthetic */ QrRequestErrorPresentation(String message, boolean requiresLogin, boolean terminal, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? false : requiresLogin, (mask & 4) != 0 ? false : terminal);
    }

    public final boolean getTerminal() {
        return this.terminal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QrRequestErrorPresentation)) {
            return false;
        }
        QrRequestErrorPresentation presentation = (QrRequestErrorPresentation) other;
        if (!Intrinsics.areEqual(this.message, presentation.message)) {
            return false;
        }
        if (this.requiresLogin != presentation.requiresLogin) {
            return false;
        }
        return this.terminal == presentation.terminal;
    }

    @Override
    public int hashCode() {
        // Combines the message and then both flags with multiplier 31, the same fields that equals
        // checks.
        return (this.message.hashCode() * 31 + Boolean.hashCode(this.requiresLogin)) * 31
                + Boolean.hashCode(this.terminal);
    }

    @Override
    public String toString() {
        return "QrRequestErrorPresentation(message=" + this.message + ", requiresLogin=" + this.requiresLogin
                + ", terminal=" + this.terminal + ")";
    }
}
