package app.media;

import y3.Function0;
import z3.Lambda;

public final class StateProvider extends Lambda implements Function0<DohResolver> {
   public static final StateProvider INSTANCE = new StateProvider();

   public StateProvider() {
      super(0);
   }

   @Override
   public final DohResolver invoke() {
      // Mask 7 leaves all three constructor arguments at their defaults.
      return new DohResolver(null, null, null, 7, null);
   }
}
