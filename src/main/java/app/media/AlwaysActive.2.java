/*
 * Shared singleton callback that takes no arguments and answers true every time it is invoked.
 */
package app.media;

import y3.Function0;
import z3.Lambda;

public final class AlwaysActive extends Lambda implements Function0<Boolean> {
   public static final AlwaysActive INSTANCE = new AlwaysActive();

   public AlwaysActive() {
      super(0);
   }

   @Override
   public final Boolean invoke() {
      return Boolean.TRUE;
   }
}
