/*
 * Builds the base OkHttp client from which the short, fast and media clients are built: a 5 s
 * connect and 15 s read timeout, no retry on connection failure and no redirects followed, so a
 * 3xx comes back to the caller as a plain status.
 */
package app.media;

import okhttp3.OkHttpClient;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class DiscoveryClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
   public static final DiscoveryClientProvider INSTANCE = new DiscoveryClientProvider();

   public DiscoveryClientProvider() {
      super(0);
   }

   @Override
   public final OkHttpClient invoke() {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      // The discovery-name list is a non-blank literal, so host lookups go through the shared
      // ApiDnsResolver.
      if (!StringsKt.isBlank("_discovery.service-one.example,_discovery.service-two.example")) {
         builder.dns(ApiClient.Companion.getCache());
      }

      OkHttpClient.Builder configured = builder.retryOnConnectionFailure(false);
      TimeUnit unit = TimeUnit.SECONDS;
      return configured.connectTimeout(5L, unit).readTimeout(15L, unit).followRedirects(false).followSslRedirects(false).build();
   }
}
