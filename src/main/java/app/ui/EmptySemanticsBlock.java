/*
 * A shared no-op semantics block; when passed to clearAndSetSemantics it sets no properties, so
 * the modified node and its children expose no semantics at all.
 */
package app.ui;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptySemanticsBlock extends Lambda implements Function1 {
    public static final EmptySemanticsBlock INSTANCE = new EmptySemanticsBlock();

    public EmptySemanticsBlock() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((SemanticsPropertyReceiver) obj);
        return Unit.INSTANCE;
    }

    /**
     * Any property set here would appear on every node that uses INSTANCE.
     */
    public final void invoke(SemanticsPropertyReceiver semanticsPropertyReceiver) {
    }
}
