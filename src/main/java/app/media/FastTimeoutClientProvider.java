package app.media;

import S3.OkHttpClient;
import java.util.concurrent.TimeUnit;
import y3.Function0;
import z3.Lambda;

public final class FastTimeoutClientProvider extends Lambda implements Function0<OkHttpClient> {
   public static final FastTimeoutClientProvider INSTANCE = new FastTimeoutClientProvider();

   public FastTimeoutClientProvider() {
      super(0);
   }

   @Override
   public final OkHttpClient invoke() {
      OkHttpClient.Builder builder = ApiClient.Companion.access$getDiscoveryClient(ApiClient.Companion).z();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      // Millisecond limits of 1500, 1000, 1500 and 1500. newCall uses this client only for
      // test-mode clients.
      return builder.d(1500L, unit).f(1000L, unit).Q(1500L, unit).T(1500L, unit).c();
   }
}
