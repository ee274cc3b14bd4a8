/*
 * Draws a single small text label for comment authors as a composable lambda. The text comes from
 * Strings.text and is drawn with 5 dp and 1 dp padding, a 10 sp size and a 12 sp value. The
 * composer skips the whole draw when nothing changed.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.account.Strings;
import androidx.compose.ui.Modifier;

public final class CommentAuthorLabel extends Lambda implements Function2 {
   public static final CommentAuthorLabel INSTANCE = new CommentAuthorLabel();

   public CommentAuthorLabel() {
      super(2);
   }

   public final void drawContent(Composer $composer, int it) {
      // The body is skipped only when the changed bits report no change (masked value 2) and the
      // composer is allowed to skip. Otherwise the label is drawn again.
      if (((it & 11) != 2 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-718055540, it, -1, "com.eldetor.app.ui.ComposableSingletons$CommentAuthorKt.lambda-1.<anonymous> (CommentAuthor.kt:23)");
         }

         // Modifier padding is 5 dp and 1 dp. 3120 and 6 are the changed flags for the arguments,
         // and 130036 marks which trailing arguments keep their defaults.
         ComposeBridgesKt.Text_4IGK_g(Strings.text(""), ComposeBridgesKt.padding_VpY3zN4(Modifier.Companion, DpKt.getDp(5), DpKt.getDp(1)), 0L, TextUnitKt.getSp(10), null, null, null, 0L, null, null, TextUnitKt.getSp(12), 0, false, 0, 0, null, null, $composer, 3120, 6, 130036);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      drawContent((Composer)composerArg, ((Number)changedArg).intValue());
      return Unit.INSTANCE;
   }
}
