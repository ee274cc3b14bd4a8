/*
 * Builds the OkHttp client for relay-redirect media calls by passing the shared discovery client
 * to ClientFactory.mediaClient, so its first use also creates the discovery client.
 */
package app.media;

import okhttp3.OkHttpClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
   public static final CallClientProvider INSTANCE = new CallClientProvider();

   public CallClientProvider() {
      super(0);
   }

   @Override
   public final OkHttpClient invoke() {
      return ClientFactory.mediaClient(ApiClient.Companion.access$getDiscoveryClient(ApiClient.Companion));
   }
}
