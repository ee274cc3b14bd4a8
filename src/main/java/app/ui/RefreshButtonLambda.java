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

public final class RefreshButtonLambda extends LambdaBase implements Function3 {
   public static final RefreshButtonLambda instance = new RefreshButtonLambda();

   public RefreshButtonLambda() {
      super(3);
   }

   /**
    * Button content showing one localized string at 13sp. It reads nothing from the scope, so the
    * flags alone decide whether to skip.
    */
   public final void render(ColumnScopeHelper $this$Button, Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
      // Under mask 81, a value of 16 means an unchanged scope with bit 0 clear. Only then, and
      // only if the composer allows it, is the body skipped.
      if (($changed & 81) != 16 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1884527122, $changed, -1, "com.eldetor.app.ui.ComposableSingletons$AnimeFeedbackScreenKt.lambda-2.<anonymous> (AnimeFeedbackScreen.kt:1428)");
         }

         String label = Strings.text("anime_feedback_refresh");
         // 3072 marks the constant font size as static. The defaults mask 131062 leaves only bits
         // 0 and 3 clear, so the text and size are supplied and every other argument takes its
         // default.
         TextKt.Text(label, null, 0L, TextUnitKt.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131062);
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
