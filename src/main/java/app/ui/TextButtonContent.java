/*
 * Composes the label of a text button row as 12 sp text, with the string from Strings and the
 * color captured at construction. The untyped invoke casts the row scope and composer and unboxes
 * the changed value for the typed overload. The typed overload checks the scope, then draws the
 * text or skips the group.
 */
package app.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.account.Strings;

public final class TextButtonContent extends Lambda implements Function3 {
   public final long $color;

   public TextButtonContent(long color) {
      super(3);
      this.$color = color;
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      this.invoke((RowScope)scope, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
      // A null row scope throws before anything is drawn.
      Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
      // The text is emitted unless the masked flags equal 16 and the composer reports skipping, in
      // which case the earlier output stays.
      if ((($changed & 81) != 16 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-314408330, $changed, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous>.<anonymous>.<anonymous> (MembershipCenterLayout.kt:66)");
         }

         // A 12 sp size is passed here, unlike ItemTextButton, which leaves the size at the
         // bridge's default.
         ComposeBridgesKt.Text_4IGK_g(Strings.text(""), null, this.$color, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }
}
