package app.ui;

import core.Unit;
import functions.Function1;
import internal.Intrinsics;
import internal.LambdaBase;
import semantics.SemanticsPropertyReceiver;

public final class ClearAndSetSemanticsNoopAltLambda extends LambdaBase implements Function1 {
   public static final ClearAndSetSemanticsNoopAltLambda instance = new ClearAndSetSemanticsNoopAltLambda();

   public ClearAndSetSemanticsNoopAltLambda() {
      super(1);
   }

   /**
    * Same empty body as ClearAndSetSemanticsNoopLambda, kept as a separate shared instance.
    */
   public final void applyClearSemanticsAlt(SemanticsPropertyReceiver $this$clearAndSetSemantics) {
      Intrinsics.checkNotNullParameter($this$clearAndSetSemantics, "$this$clearAndSetSemantics");
   }

   @Override
   public Object invoke(Object receiver) {
      this.applyClearSemanticsAlt((SemanticsPropertyReceiver)receiver);
      return Unit.instance;
   }
}
