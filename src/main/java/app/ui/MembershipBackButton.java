/*
 * Draws the "back" player icon tinted with the icon color of the captured appearance. The untyped
 * invoke unboxes the composer and the changed value for the typed overload. The typed overload
 * composes the icon between optional trace events or skips the group when the flags and composer
 * allow.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.account.Strings;

public final class MembershipBackButton extends Lambda implements Function2 {
   public final AnimeAppearance $appearance;

   public MembershipBackButton(AnimeAppearance appearance) {
      super(2);
      this.$appearance = appearance;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer $composer, int $changed) {
      // The icon is redrawn unless the masked flags equal 2 and the composer reports skipping.
      if ((($changed & 11) != 2 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1751128543, $changed, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous>.<anonymous>.<anonymous> (MembershipCenterLayout.kt:43)");
         }

         // The icon color is read from the appearance on each run of this body rather than stored,
         // so it follows the appearance passed in.
         PlayerIconKt.playerIcon("back", null, this.$appearance.getIconColor(), Strings.text(""), 0L, $composer, 6, 18);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }
}
