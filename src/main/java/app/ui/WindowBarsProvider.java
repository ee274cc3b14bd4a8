/*
 * Lazily reads a snapshot of the given window's current bar colours and appearance through
 * readStyle, each time the controller invokes it.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.view.Window;

public final class WindowBarsProvider extends Lambda implements Function0 {
   public final Window $window;

   public WindowBarsProvider(Window $window) {
      super(0);
      this.$window = $window;
   }

   @Override
   public final WindowBarsSnapshot invoke() {
      return AppPageSystemBars.readStyle(this.$window);
   }
}
