/*
 * Renders the submit-new label at 13 sp as button row content. AnimeFeedbackSingletons wraps the
 * one instance into a composable lambda under the key traced here.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.account.Strings;
import androidx.compose.ui.unit.TextUnitKt;

public final class SubmitButtonLambda extends Lambda implements Function3 {
   public static final SubmitButtonLambda instance = new SubmitButtonLambda();

   public SubmitButtonLambda() {
      super(3);
   }

   public final void render(RowScope $this$Button, Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
      // The text is reused without redrawing only when the force bit is clear, the bits under mask
      // 81 read 16 and the composer can skip.
      if (($changed & 81) != 16 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-898183246, $changed, -1, "com.eldetor.app.ui.ComposableSingletons$AnimeFeedbackScreenKt.lambda-3.<anonymous> (AnimeFeedbackScreen.kt:1495)");
         }

         String label = Strings.text("anime_feedback_submit_new");
         // Unlike the refresh label, it passes 1 as the fourteenth argument. The default mask
         // drops that argument's bit (131062 becomes 122870) and the second flags word is 3072, so
         // the value counts as supplied.
         ComposeBridgesKt.Text_4IGK_g(label, null, 0L, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, $composer, 3072, 3072, 122870);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object first, Object second, Object third) {
      // Converts the untyped call back to row scope, composer and int flags before rendering.
      this.render((RowScope)first, (Composer)second, ((Number)third).intValue());
      return Unit.INSTANCE;
   }
}
