/*
 * IllegalStateException subtype whose message must be non-null, so callers can catch it
 * specifically.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class ContentStateException extends IllegalStateException {
    public ContentStateException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
