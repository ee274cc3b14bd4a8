package app.attest;

/**
 * The server answered the handshake with a decision that holds for every endpoint (a device
 * restriction, a rejected proof), so negotiation stops instead of trying the next one.
 */
public final class HandshakeAbortException extends IllegalStateException {
    public HandshakeAbortException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
