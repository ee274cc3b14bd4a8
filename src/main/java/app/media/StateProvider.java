/*
 * Lazily creates the single DohResolver held by ApiClient's companion; CacheProvider builds the
 * shared ApiDnsResolver on top of it.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateProvider extends Lambda<DohResolver> implements Function0<DohResolver> {
   public static final StateProvider INSTANCE = new StateProvider();

   public StateProvider() {
      super(0);
   }

   @Override
   public final DohResolver invoke() {
      return new DohResolver();
   }
}
