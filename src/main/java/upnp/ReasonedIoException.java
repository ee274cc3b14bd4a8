/*
 * IOException carrying a DiscoveryReason, whose name() becomes the message.
 */
package upnp;

import java.io.IOException;

public final class ReasonedIoException extends IOException {
    public final DiscoveryReason reason;

    public ReasonedIoException(DiscoveryReason reason) {
        super(reason.name());
        this.reason = reason;
    }

    public final DiscoveryReason getReason() {
        return this.reason;
    }
}
