/*
 * A shared, stateless Function1 over a semantics receiver. It only checks that the receiver is
 * non-null and sets no properties.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class ClearAndSetSemanticsNoopAltLambda extends Lambda implements Function1 {
   public static final ClearAndSetSemanticsNoopAltLambda instance = new ClearAndSetSemanticsNoopAltLambda();

   public ClearAndSetSemanticsNoopAltLambda() {
      super(1);
   }

   /**
    * Because nothing is set, a clearAndSetSemantics call given this block leaves the node without
    * accessibility properties from itself or its children.
    */
   public final void applyClearSemanticsAlt(SemanticsPropertyReceiver $this$clearAndSetSemantics) {
      Intrinsics.checkNotNullParameter($this$clearAndSetSemantics, "$this$clearAndSetSemantics");
   }

   @Override
   public Object invoke(Object receiver) {
      this.applyClearSemanticsAlt((SemanticsPropertyReceiver)receiver);
      return Unit.INSTANCE;
   }
}
