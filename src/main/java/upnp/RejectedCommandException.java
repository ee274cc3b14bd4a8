/*
 * Signals that a TV rejected a command, with an optional numeric code that is added to the message
 * only when it is non-null.
 */
package upnp;

import java.io.IOException;

public final class RejectedCommandException extends IOException {

    public final Integer code;

    public RejectedCommandException(Integer code) {
        super("TV rejected command" + (code == null ? "" : " (" + code + ")"));
        this.code = code;
    }

    public final Integer getCode() {
        return this.code;
    }
}
