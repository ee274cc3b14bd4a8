/*
 * Checked exception with a fixed message that wraps a cause; a null cause makes construction
 * throw.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class DanmakuValidationException extends Exception {
    public DanmakuValidationException(Throwable cause) {
        super("Danmaku validation rejected", cause);
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
