/*
 * Lazily builds the shared ApiDnsResolver on top of the DohResolver held by ApiClient's companion,
 * so the first use here also creates that resolver.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheProvider extends Lambda<ApiDnsResolver> implements Function0<ApiDnsResolver> {
   public static final CacheProvider INSTANCE = new CacheProvider();

   public CacheProvider() {
      super(0);
   }

   @Override
   public final ApiDnsResolver invoke() {
      return new ApiDnsResolver(ApiClient.Companion.getState(), null, 2, null);
   }
}
