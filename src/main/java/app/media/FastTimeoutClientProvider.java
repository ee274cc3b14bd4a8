/*
 * Derives the test-mode client from the discovery client through newBuilder, so DNS, retry and
 * redirect settings carry over while every phase is tightened: a whole call is capped at 1.5 s and
 * connecting at 1 s.
 */
package app.media;

import okhttp3.OkHttpClient;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FastTimeoutClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
   public static final FastTimeoutClientProvider INSTANCE = new FastTimeoutClientProvider();

   public FastTimeoutClientProvider() {
      super(0);
   }

   @Override
   public final OkHttpClient invoke() {
      OkHttpClient.Builder builder = ApiClient.Companion.access$getDiscoveryClient(ApiClient.Companion).newBuilder();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      return builder.callTimeout(1500L, unit).connectTimeout(1000L, unit).readTimeout(1500L, unit).writeTimeout(1500L, unit).build();
   }
}
