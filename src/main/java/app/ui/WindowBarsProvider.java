package app.ui;

import android.view.Window;

public final class WindowBarsProvider extends z3.p_2 implements y3.a_2 {
   public final Window $window;

   public WindowBarsProvider(Window $window) {
      super(0);
      this.$window = $window;
   }

   @Override
   public final WindowBarsSnapshot e() {
      return AppPageSystemBars.readStyle(this.$window);
   }
}
