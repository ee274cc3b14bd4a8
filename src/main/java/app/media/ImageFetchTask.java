/*
 * Downloads one cover image for downloadFromOrigin: it builds the slide URL from the origin and
 * opens a call in the api pinning group through ApiClient. It then watches for cancellation,
 * checks status and content type, and hands the body stream to CoverEncoder. Once the call is
 * opened, the watcher and the call are released in the finally block, and any throwable is
 * rethrown as it is.
 */
package app.media;

import java.io.InputStream;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageFetchTask extends Lambda<byte[]> implements Function0<byte[]> {
   public final String origin;
   public final String slidePath;
   public final ApiClient client;
   public final Function0 stillActive;
   public final String sha;

   public ImageFetchTask(String origin, String slidePath, ApiClient client, Function0 stillActive, String sha) {
      super(0);
      this.origin = origin;
      this.slidePath = slidePath;
      this.client = client;
      this.stillActive = stillActive;
      this.sha = sha;
   }

   @Override
   public final byte[] invoke() {
      try {
         // Trailing slashes are stripped from the origin before slidePath is appended.
         String url = kotlin.text.StringsKt.trimEnd(this.origin, '/') + this.slidePath;
         // Mask 204 keeps the caller's stillActive and the api transform, while the short timeout,
         // octet-stream, relay redirect and external media default to false.
         ApiClient.CallHandle call = ApiClient.newCall$default(this.client, url, null, false, false, this.stillActive, "api", false, false, 204, null);
         CancelScope.CancelWatcher watcher = CancelScope.INSTANCE.startWatch(new ImageCancelAction(call));
         try {
            byte[] image;
            try {
               // Only exactly 200 passes; other 2xx codes such as 204 also fail.
               if (call.getStatusCode() != 200) {
                  throw new ServiceRequestException(call.getStatusCode(), 0L, false, 6, null);
               }

               Iterable allowedTypes = (Iterable)kotlin.collections.SetsKt.setOf(new String[]{"image/jpeg", "image/png", "image/webp"});
               String contentType = call.getContentType();
               // Unlike requestBytes, the type isn't lowercased, so IMAGE/PNG is rejected while
               // image/png with parameters passes.
               String mimeType = contentType != null ? kotlin.text.StringsKt.trim(kotlin.text.StringsKt.substringBefore(contentType, ';', contentType)).toString() : null;
               if (!kotlin.collections.CollectionsKt.contains(allowedTypes, mimeType)) {
                  throw new IllegalArgumentException("Failed requirement.");
               }

               InputStream stream = call.getBodyStream();
               try {
                  image = CoverEncoder.readCoverSource$default(stream, this.stillActive, this.sha, null, 8, null);
               } catch (Throwable t) {
                  CloseableKt.closeFinally(stream, t);
                  throw t;
               }

               CloseableKt.closeFinally(stream, null);
            } catch (Exception e) {
               if (watcher != null) {
                  // If throwIfFailed throws, that exception replaces e.
                  watcher.throwIfFailed();
               }

               throw e;
            }

            return image;
         } finally {
            if (watcher != null) {
               watcher.close();
            }

            call.close();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
