/*
 * Draws a "back" player icon tinted with the color captured at construction, as a two-argument
 * lambda. The untyped invoke unboxes the composer and the changed value and calls the typed
 * overload. The typed overload either draws the icon between optional trace events or skips the
 * whole group.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.account.Strings;

public final class BackButtonTinted extends Lambda implements Function2 {
   public final long $color;

   public BackButtonTinted(long color) {
      super(2);
      this.$color = color;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer $composer, int $changed) {
      // The body runs unless the masked changed flags equal 2 while the composer reports skipping.
      // In that case skipToGroupEnd keeps what was drawn before.
      if ((($changed & 11) != 2 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1460114154, $changed, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous>.<anonymous>.<anonymous> (MembershipCenterLayout.kt:64)");
         }

         // The captured color is the only per-instance input, so each tint needs its own instance
         // of this lambda.
         PlayerIconKt.playerIcon("back", null, this.$color, Strings.text(""), 0L, $composer, 6, 18);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }
}
