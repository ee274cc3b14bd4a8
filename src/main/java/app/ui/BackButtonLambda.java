/*
 * Renders the back-to-list label at 14 sp as a button's row content. The single shared instance is
 * what AnimeFeedbackSingletons wraps into a composable lambda, under the same key this class
 * traces with.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.account.Strings;
import androidx.compose.ui.unit.TextUnitKt;

public final class BackButtonLambda extends Lambda implements Function3 {
   public static final BackButtonLambda instance = new BackButtonLambda();

   public BackButtonLambda() {
      super(3);
   }

   public final void render(RowScope $this$Button, Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
      // Redrawing is skipped only when the force bit is clear, the masked bits read exactly 16 and
      // the composer allows skipping. Any other flags emit the text again.
      if (($changed & 81) != 16 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1829544041, $changed, -1, "com.eldetor.app.ui.ComposableSingletons$AnimeFeedbackScreenKt.lambda-1.<anonymous> (AnimeFeedbackScreen.kt:1349)");
         }

         String label = Strings.text("anime_feedback_back_to_list");
         ComposeBridgesKt.Text_4IGK_g(label, null, 0L, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131062);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object first, Object second, Object third) {
      // Unboxes the generic three-argument call in order: row scope, composer, then the changed
      // flags as a Number.
      this.render((RowScope)first, (Composer)second, ((Number)third).intValue());
      return Unit.INSTANCE;
   }
}
