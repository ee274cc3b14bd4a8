package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default stillActive for requestBytes. It never reports the caller inactive.
 */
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
