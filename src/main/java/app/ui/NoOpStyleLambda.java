/*
 * Shared Function1 over TextLayoutResult that only null-checks its argument. EmojiText uses
 * INSTANCE as the onTextLayout default.
 */
package app.ui;

import androidx.compose.ui.text.TextLayoutResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpStyleLambda extends Lambda implements Function1 {
    public static final NoOpStyleLambda INSTANCE = new NoOpStyleLambda();

    public NoOpStyleLambda() {
        super(1);
    }

    public final void invoke(TextLayoutResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object value) {
        // A non-TextLayoutResult argument fails this cast; otherwise the call returns Unit.
        invoke((TextLayoutResult) value);
        return Unit.INSTANCE;
    }
}
