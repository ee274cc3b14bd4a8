/*
 * Stateless singleton check that returns true; newCall$default substitutes it when a caller omits
 * the still-active callback.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlwaysAllowed extends Lambda<Boolean> implements Function0<Boolean> {
   public static final AlwaysAllowed INSTANCE = new AlwaysAllowed();

   public AlwaysAllowed() {
      super(0);
   }

   @Override
   public final Boolean invoke() {
      return Boolean.TRUE;
   }
}
