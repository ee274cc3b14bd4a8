/*
 * Derives the short-timeout client from the discovery client, keeping its DNS and redirect
 * settings but capping connect at 2 s, read at 3 s and the whole call at 4 s, so the overall limit
 * can cut a slow read short.
 */
package app.media;

import okhttp3.OkHttpClient;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShortTimeoutClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
   public static final ShortTimeoutClientProvider INSTANCE = new ShortTimeoutClientProvider();

   public ShortTimeoutClientProvider() {
      super(0);
   }

   @Override
   public final OkHttpClient invoke() {
      OkHttpClient.Builder builder = ApiClient.Companion.access$getDiscoveryClient(ApiClient.Companion).newBuilder();
      TimeUnit unit = TimeUnit.SECONDS;
      return builder.callTimeout(4L, unit).connectTimeout(2L, unit).readTimeout(3L, unit).build();
   }
}
