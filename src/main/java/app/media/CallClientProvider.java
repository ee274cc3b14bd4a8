package app.media;

import S3.OkHttpClient;
import y3.Function0;
import z3.Lambda;

public final class CallClientProvider extends Lambda implements Function0<OkHttpClient> {
   public static final CallClientProvider INSTANCE = new CallClientProvider();

   public CallClientProvider() {
      super(0);
   }

   @Override
   public final OkHttpClient invoke() {
      // Getting the discovery client first initializes it if this has not happened yet.
      return ClientFactory.mediaClient(ApiClient.Companion.access$getDiscoveryClient(ApiClient.Companion));
   }
}
