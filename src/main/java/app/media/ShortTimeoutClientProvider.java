package app.media;

import S3.OkHttpClient;
import java.util.concurrent.TimeUnit;
import y3.Function0;
import z3.Lambda;

public final class ShortTimeoutClientProvider extends Lambda implements Function0<OkHttpClient> {
   public static final ShortTimeoutClientProvider INSTANCE = new ShortTimeoutClientProvider();

   public ShortTimeoutClientProvider() {
      super(0);
   }

   @Override
   public final OkHttpClient invoke() {
      OkHttpClient.Builder builder = ApiClient.Companion.access$getDiscoveryClient(ApiClient.Companion).z();
      TimeUnit unit = TimeUnit.SECONDS;
      // Durations of 4, 2 and 3 seconds. Other settings come from the discovery client's builder.
      return builder.d(4L, unit).f(2L, unit).Q(3L, unit).c();
   }
}
