/*
 * Composable body for a BoxScope slot. It emits no content and only opens and closes a trace
 * section when tracing is active, or skips its group when the composer allows. invoke adapts the
 * generic Function3 call to render.
 */
package app.ui;

import androidx.compose.foundation.layout.BoxScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WatchTouchSurfaceLambda extends Lambda implements Function3 {
   public static final WatchTouchSurfaceLambda INSTANCE = new WatchTouchSurfaceLambda();

   public WatchTouchSurfaceLambda() {
      super(3);
   }

   public final void render(BoxScope scope, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(scope, "$this$null");
      // The body runs unless the changed flags masked with 81 equal 16 and the composer is
      // skipping; in that case the whole group is skipped.
      if ((changed & 81) != 16 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            // This is the same key that ComposableSingletons passes when it creates the lambda.
            ComposerKt.traceEventStart(-841318893, changed, -1, "com.eldetor.app.ui.ComposableSingletons$WatchTouchSurfaceKt.lambda-1.<anonymous> (WatchTouchSurface.kt:148)");
         }

         // This slot emits no content.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      // Casts the untyped arguments and unboxes changed from a Number before delegating.
      this.render((BoxScope) scope, (Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
