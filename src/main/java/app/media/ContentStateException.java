package app.media;

import z3.Intrinsics;

/**
 * Unchecked IllegalStateException that carries only a message.
 */
public final class ContentStateException extends IllegalStateException {
    public ContentStateException(String message) {
        super(message);
        Intrinsics.e(message, "message");
    }
}
