/*
 * Composes the label of a text button row: one Text call whose string comes from Strings and whose
 * color is the one captured at construction. The untyped invoke casts the row scope and composer
 * and unboxes the changed value. It then calls the typed overload, which composes the text or
 * skips the group.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.foundation.layout.RowScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.account.Strings;

public final class ItemTextButton extends Lambda implements Function3 {
   public final long $color;

   public ItemTextButton(long color) {
      super(3);
      this.$color = color;
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      this.invoke((RowScope)scope, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
      // A null row scope throws here, before anything is composed.
      Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
      // The text is emitted unless the masked flags equal 16 and the composer reports skipping.
      // Then the previous output is kept.
      if ((($changed & 81) != 16 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1965367954, $changed, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MembershipCenterLayout.kt:87)");
         }

         // Only the string and the color are supplied; every other styling argument is left null
         // or zero, so the font size falls back to the bridge's default.
         ComposeBridgesKt.Text_4IGK_g(Strings.text(""), null, this.$color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131066);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }
}
