/*
 * Wraps another OkHttp Dns and fails the lookup unless the answer holds 1 to 64 addresses and
 * DohResolver rates every one of them public.
 */
package app.media;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Dns;

public final class ImageDnsResolver implements Dns {
   public final Dns delegate;

   public ImageDnsResolver(Dns delegate) {
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      this.delegate = delegate;
   }

   // Accepts only a non-empty answer of at most 64 addresses, all of them public.
   @Override
   public List<InetAddress> lookup(String hostname) throws UnknownHostException {
      Intrinsics.checkNotNullParameter(hostname, "hostname");
      List<InetAddress> addresses = this.delegate.lookup(hostname);
      // An empty answer or one with more than 64 addresses fails with the same message as a
      // non-public address.
      if (!addresses.isEmpty() && addresses.size() <= 64) {
         if (!addresses.isEmpty()) {
            for(InetAddress address : addresses) {
               // A single non-public address rejects the whole answer; no filtered subset is
               // returned.
               if (!DohResolver.Companion.isPublicAddress(address)) {
                  throw new UnknownHostException("Image DNS did not return only public addresses");
               }
            }
         }

         return addresses;
      } else {
         throw new UnknownHostException("Image DNS did not return only public addresses");
      }
   }
}
