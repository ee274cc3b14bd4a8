/*
 * A single reusable Function1 taking a semantics receiver. Apart from the non-null check, its body
 * does nothing.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class ClearAndSetSemanticsNoopLambda extends Lambda implements Function1 {
   public static final ClearAndSetSemanticsNoopLambda instance = new ClearAndSetSemanticsNoopLambda();

   public ClearAndSetSemanticsNoopLambda() {
      super(1);
   }

   /**
    * With no assignments, a node passed through clearAndSetSemantics with this block has its own
    * and its descendants' semantics removed and nothing added back.
    */
   public final void applyClearSemantics(SemanticsPropertyReceiver $this$clearAndSetSemantics) {
      Intrinsics.checkNotNullParameter($this$clearAndSetSemantics, "$this$clearAndSetSemantics");
   }

   @Override
   public Object invoke(Object receiver) {
      this.applyClearSemantics((SemanticsPropertyReceiver)receiver);
      return Unit.INSTANCE;
   }
}
