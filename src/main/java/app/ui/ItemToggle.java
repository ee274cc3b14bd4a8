/*
 * Shows a progress indicator inside a lazy list item, driven by the boolean captured at
 * construction. The untyped invoke casts its arguments for the typed overload. The typed overload
 * checks the item scope and then composes the indicator or skips the group.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemToggle extends Lambda implements Function3 {
   public final boolean $checked;

   public ItemToggle(boolean checked) {
      super(3);
      this.$checked = checked;
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      this.invoke((LazyItemScope)scope, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(LazyItemScope $this$item, Composer $composer, int $changed) {
      // A null item scope throws before the indicator is composed.
      Intrinsics.checkNotNullParameter($this$item, "");
      if ((($changed & 81) != 16 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2021584288, $changed, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous>.<anonymous>.<anonymous> (MembershipCenterLayout.kt:85)");
         }

         // The captured boolean is passed as the first argument; the other arguments are left as
         // null or zero for the bridge to fill in.
         ProgressIndicatorBridgesKt.ProgressIndicator_Y0xEhic(this.$checked, null, 0L, $composer, 0, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }
}
