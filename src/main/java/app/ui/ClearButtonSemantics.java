/*
 * Labels the clear control for accessibility. Its single shared INSTANCE is handed to a semantics
 * modifier, which calls invoke; invoke casts the receiver and delegates to applySemantics.
 */
package app.ui;

import app.account.Strings;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearButtonSemantics extends Lambda implements Function1 {
    public static final ClearButtonSemantics INSTANCE = new ClearButtonSemantics();

    public ClearButtonSemantics() {
        super(1);
    }

    public final void applySemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
        // The description is looked up by the key search_clear_input each time the block runs, not
        // cached in this object.
        SemanticsPropertiesKt.setContentDescription(semanticsPropertyReceiver, Strings.text("search_clear_input"));
    }

    @Override
    public Object invoke(Object object) {
        // The cast assumes the semantics modifier always passes a SemanticsPropertyReceiver;
        // invoke returns Unit to satisfy the Function1 contract.
        applySemantics((SemanticsPropertyReceiver) object);
        return Unit.INSTANCE;
    }
}
