package upnp;

import java.io.IOException;

/**
 * The message is the reason's name; callers read the reason itself.
 */
public final class ReasonedIoException extends IOException {
    public final FailureReason reason;

    public ReasonedIoException(FailureReason reason) {
        super(reason.name());
        this.reason = reason;
    }

    public final FailureReason getReason() {
        return this.reason;
    }
}
