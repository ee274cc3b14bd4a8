package app.ui;

import core.Unit;
import functions.Function3;
import internal.Intrinsics;
import internal.LambdaBase;
import layout.ColumnScopeHelper;
import material.TextKt;
import runtime.Composer;
import runtime.ComposerKt;
import app.account.Strings;
import unit.TextUnitKt;

public final class SubmitButtonLambda extends LambdaBase implements Function3 {
   public static final SubmitButtonLambda instance = new SubmitButtonLambda();

   public SubmitButtonLambda() {
      super(3);
   }

   /**
    * Button content showing one localized string at 13sp. Unlike the other two, it also passes the
    * 1 in the fourteenth argument.
    */
   public final void render(ColumnScopeHelper $this$Button, Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
      // Under mask 81, a value of 16 means an unchanged scope with bit 0 clear. Only then, and
      // only if the composer allows it, is the body skipped.
      if (($changed & 81) != 16 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-898183246, $changed, -1, "com.eldetor.app.ui.ComposableSingletons$AnimeFeedbackScreenKt.lambda-3.<anonymous> (AnimeFeedbackScreen.kt:1495)");
         }

         String label = Strings.text("anime_feedback_submit_new");
         // Bit 13 is cleared in the defaults mask (122870 rather than 131062), so the 1 is passed.
         // The second 3072 marks that argument as static in the second flags int.
         TextKt.Text(label, null, 0L, TextUnitKt.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, $composer, 3072, 3072, 122870);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object first, Object second, Object third) {
      this.render((ColumnScopeHelper)first, (Composer)second, ((Number)third).intValue());
      return Unit.instance;
   }
}
