/*
 * A shared, stateless Function1 over a semantics receiver that checks it for null and adds
 * nothing.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class SemanticsNoopLambda extends Lambda implements Function1 {
   public static final SemanticsNoopLambda instance = new SemanticsNoopLambda();

   public SemanticsNoopLambda() {
      super(1);
   }

   /**
    * Used as a semantics block, it merges no properties into the node.
    */
   public final void applySemantics(SemanticsPropertyReceiver $this$semantics) {
      Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
   }

   @Override
   public Object invoke(Object receiver) {
      this.applySemantics((SemanticsPropertyReceiver)receiver);
      return Unit.INSTANCE;
   }
}
