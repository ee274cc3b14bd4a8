/*
 * A dispose handler for the system-bars effect. It clears the caller's record of the last applied
 * style and pops that caller's entry from the shared controller.
 */
package app.ui;

import androidx.compose.runtime.DisposableEffectResult;

import android.view.Window;

public final class SystemBarsDisposable implements DisposableEffectResult {
   public final SystemBarsStyle[] $styles;
   public final Window $window;
   public final Object $key;

   public SystemBarsDisposable(SystemBarsStyle[] $styles, Window $window, Object $key) {
      this.$styles = $styles;
      this.$window = $window;
      this.$key = $key;
   }

   @Override
   public void dispose() {
      // The record is cleared first, so the next composition sees no applied style and schedules a
      // fresh refresh.
      this.$styles[0] = null;
      if (this.$window != null) {
         SystemBarsState previous = AppPageSystemBars.access$getController$p().pop(this.$window, this.$key);
         if (previous != null) {
            // The window is restyled only when pop returns a state. With a null window nothing is
            // popped.
            AppPageSystemBars.applyStyleState(this.$window, previous);
         }
      }

   }
}
