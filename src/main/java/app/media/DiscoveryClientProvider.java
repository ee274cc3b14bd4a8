package app.media;

import S3.OkHttpClient;
import java.util.concurrent.TimeUnit;
import y3.Function0;
import z3.Lambda;

/**
 * Base client. The short, fast and call clients are built from it.
 */
public final class DiscoveryClientProvider extends Lambda implements Function0<OkHttpClient> {
   public static final DiscoveryClientProvider INSTANCE = new DiscoveryClientProvider();

   public DiscoveryClientProvider() {
      super(0);
   }

   @Override
   public final OkHttpClient invoke() {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      if (!H3.u_2.t("_discovery.service-one.example,_discovery.service-two.example")) {
         builder.h(ApiClient.Companion.getCache());
      }

      OkHttpClient.Builder configured = builder.R(false);
      TimeUnit unit = TimeUnit.SECONDS;
      // Uses 5 and 15 second settings. Derived clients start from this configuration.
      return configured.f(5L, unit).Q(15L, unit).i(false).j(false).c();
   }
}
