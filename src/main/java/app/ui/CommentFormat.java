/*
 * Returns the comment body unchanged; the author kind only goes through a null check.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public abstract class CommentFormat {
    public static final String formatBody(String body, String authorKind) {
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(authorKind, "authorKind");
        return body;
    }
}
