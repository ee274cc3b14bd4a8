package app.ui;

import core.Unit;
import functions.Function1;
import internal.Intrinsics;
import internal.LambdaBase;
import semantics.SemanticsPropertyReceiver;

public final class SemanticsNoopLambda extends LambdaBase implements Function1 {
   public static final SemanticsNoopLambda instance = new SemanticsNoopLambda();

   public SemanticsNoopLambda() {
      super(1);
   }

   /**
    * Sets no semantics properties; the receiver is only checked for null. One shared instance
    * serves every use.
    */
   public final void applySemantics(SemanticsPropertyReceiver $this$semantics) {
      Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
   }

   @Override
   public Object invoke(Object receiver) {
      this.applySemantics((SemanticsPropertyReceiver)receiver);
      return Unit.instance;
   }
}
