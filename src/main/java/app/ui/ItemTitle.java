/*
 * Renders a section title inside a lazy list item as 12 sp text, using the captured title string
 * and the appearance's title color. The untyped invoke unboxes its three arguments for the typed
 * overload. The typed overload checks the item scope, then composes the text or skips the group.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.unit.TextUnitKt;

public final class ItemTitle extends Lambda implements Function3 {
   public final String $title;
   public final AnimeAppearance $appearance;

   public ItemTitle(String title, AnimeAppearance appearance) {
      super(3);
      this.$title = title;
      this.$appearance = appearance;
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      this.invoke((LazyItemScope)scope, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(LazyItemScope $this$item, Composer $composer, int $changed) {
      // A null item scope fails fast with a null-check exception, before any composition work.
      Intrinsics.checkNotNullParameter($this$item, "");
      // Composition proceeds unless the masked flags equal 16 and the composer reports skipping.
      if ((($changed & 81) != 16 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-746232188, $changed, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous>.<anonymous>.<anonymous> (MembershipCenterLayout.kt:86)");
         }

         // The title color is read from the appearance each time this body runs, so a skipped
         // recomposition keeps the earlier color.
         ComposeBridgesKt.Text_4IGK_g(this.$title, null, this.$appearance.getTitleColor(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }
}
