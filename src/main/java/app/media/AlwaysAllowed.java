package app.media;

import y3.Function0;
import z3.Lambda;

/**
 * Default stillActive for newCall. The cancelled flag still applies.
 */
public final class AlwaysAllowed extends Lambda implements Function0<Boolean> {
   public static final AlwaysAllowed INSTANCE = new AlwaysAllowed();

   public AlwaysAllowed() {
      super(0);
   }

   @Override
   public final Boolean invoke() {
      return Boolean.TRUE;
   }
}
