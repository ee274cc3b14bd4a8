/*
 * Sends one playback request as an HTTP POST and returns the parsed JSON reply, stopping as soon
 * as a caller-supplied "active" check turns false. fetchJson builds a ClientPlaybackRequest from
 * the input and a clock reading in seconds, then runs the network work inside
 * CancelScope.runWhileActive. A watcher cancels the OkHttp call if the scope stops being active.
 * The body is read in chunks up to 20 MiB, checked against a response deadline, and handed to
 * PlayInfoParser. Errors are mapped on the way out: inactivity becomes CancellationException,
 * pinning errors pass through, and anything else not already a PlaybackException becomes one with
 * a null reason.
 */
package app.media;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ExternalMediaClient {
   public final Function0<Long> clock;
   public final OkHttpClient http;

   public ExternalMediaClient(OkHttpClient http, Function0<Long> clock) {
      Intrinsics.checkNotNullParameter(http, "http");
      Intrinsics.checkNotNullParameter(clock, "clock");
      this.clock = clock;
      // The whole call may take at most 4 s, and each connect, read or write at most 3 s. Retries
      // and redirects are off, so only the request URL is contacted and a 3xx reply fails the
      // status check below.
      this.http = http.newBuilder().callTimeout(4L, TimeUnit.SECONDS).connectTimeout(3L, TimeUnit.SECONDS).readTimeout(3L, TimeUnit.SECONDS).writeTimeout(3L, TimeUnit.SECONDS).retryOnConnectionFailure(false).followRedirects(false).followSslRedirects(false).build();
   }

   // Default-argument constructor: a fresh client and a clock in epoch seconds.
   public ExternalMediaClient(OkHttpClient http, Function0<Long> clock, int mask, DefaultConstructorMarker marker) {
      // Bit 0 of the mask replaces http and bit 1 replaces clock, so mask 3 ignores both passed
      // arguments.
      this((mask & 1) != 0 ? new OkHttpClient() : http, (mask & 2) != 0 ? () -> System.currentTimeMillis() / 1000 : clock);
   }

   public final JSONObject fetchJson(JSONObject data, String episode, ContentScope scope, boolean directPlayHevc, Function2<? super String, ? super String, Unit> onEmptyResponse, Function0<Boolean> active) {
      Intrinsics.checkNotNullParameter(data, "data");
      Intrinsics.checkNotNullParameter(episode, "episode");
      Intrinsics.checkNotNullParameter(scope, "scope");
      Intrinsics.checkNotNullParameter(active, "active");
      // Checked before the request is built, so nothing is built or sent for a scope that is
      // already inactive.
      if (!(Boolean)active.invoke()) {
         throw new CancellationException();
      } else {
         // The same injected clock later checks both expiry times, so its unit must match theirs.
         ClientPlaybackRequest request = ClientPlaybackRequest.Companion.create(data, episode, scope, ((Number)this.clock.invoke()).longValue());
         return (JSONObject)CancelScope.INSTANCE.runWhileActive(active, new Function0<JSONObject>() {
            @Override
            public JSONObject invoke() {
               try {
                  // The media type comes from the request's "content-type" header. MapsKt.getValue
                  // throws NoSuchElementException if that key is missing, and the outer catch
                  // rethrows it unchanged rather than as a PlaybackException.
                  RequestBody body = RequestBody.create(request.getBody(), MediaType.Companion.get((String)MapsKt.getValue(request.getHeaders(), "content-type")));
                  Request.Builder requestBuilder = new Request.Builder().url(request.getUrl()).post(body);

                  // Every request header is copied, content-type included, and header() replaces
                  // any earlier value of the same name.
                  for(Map.Entry element : (Set<Map.Entry>)(Set)request.getHeaders().entrySet()) {
                     requestBuilder.header((String)element.getKey(), (String)element.getValue());
                  }

                  // The call runs on a client that PinningManager derives from http for this URL,
                  // so the timeouts set in the constructor carry over only as far as that
                  // derivation keeps them.
                  Call call = PinningManager.buildPinnedClient(http, request.getUrl().toString(), "media_external").newCall(requestBuilder.build());
                  // Cancels the running call once the scope stops being active.
                  CancelScope.CancelWatcher watcher = CancelScope.INSTANCE.startWatch(new Function0<Unit>() {
                     @Override
                     public Unit invoke() {
                        call.cancel();
                        return Unit.INSTANCE;
                     }
                  });

                  try {
                     if (!(Boolean)active.invoke()) {
                        throw new CancellationException();
                     }

                     // The request deadline is checked just before sending. With requestExpiresAt
                     // 1000, a clock reading of 1000 already fails, so nothing is sent.
                     if (((Number)clock.invoke()).longValue() >= request.getRequestExpiresAt()) {
                        throw new PlaybackException((String)null, 1, (DefaultConstructorMarker)null);
                     }

                     Response response = call.execute();
                     byte[] bytes;
                     try {
                        if (!(Boolean)active.invoke()) {
                           throw new CancellationException();
                        }

                        // Only status 200 with a body is accepted; every other status fails with a
                        // null reason.
                        if (response.code() != 200 || response.body() == null) {
                           throw new PlaybackException((String)null, 1, (DefaultConstructorMarker)null);
                        }

                        ResponseBody responseBody = response.body();
                        // A declared length above 20,971,520 bytes (20 MiB) fails before any read.
                        // An unknown length (-1) passes, and the loop below enforces the limit
                        // instead.
                        if (responseBody.contentLength() > 20971520L) {
                           throw new PlaybackException((String)null, 1, (DefaultConstructorMarker)null);
                        }

                        InputStream stream = responseBody.byteStream();
                        try {
                           ByteArrayOutputStream out = new ByteArrayOutputStream();
                           byte[] buffer = new byte[8192];

                           while(true) {
                              // Checked before each 8 KiB read, so a scope that turns inactive
                              // mid-download stops at the next chunk.
                              if (!(Boolean)active.invoke()) {
                                 throw new CancellationException();
                              }

                              int n = stream.read(buffer);
                              if (n < 0) {
                                 break;
                              }

                              // The limit is checked before writing. With 20,970,000 bytes held, a
                              // read of 8192 would reach 20,978,192, so it fails and the buffer
                              // never grows past 20 MiB.
                              if (out.size() + n > 20971520) {
                                 throw new PlaybackException((String)null, 1, (DefaultConstructorMarker)null);
                              }

                              out.write(buffer, 0, n);
                           }

                           bytes = out.toByteArray();
                        } catch (Throwable streamError) {
                           // closeFinally closes the stream and attaches any close error to the
                           // original failure as suppressed, so the first error is the one
                           // rethrown.
                           CloseableKt.closeFinally(stream, streamError);
                           throw streamError;
                        }

                        CloseableKt.closeFinally(stream, null);
                     } catch (Throwable responseError) {
                        CloseableKt.closeFinally(response, responseError);
                        throw responseError;
                     }

                     CloseableKt.closeFinally(response, null);
                     if (!(Boolean)active.invoke()) {
                        throw new CancellationException();
                     }

                     // The response deadline is checked only after the full body is read, so a
                     // download that ends after responseExpiresAt fails even though its bytes are
                     // complete.
                     if (((Number)clock.invoke()).longValue() >= request.getResponseExpiresAt()) {
                        throw new PlaybackException((String)null, 1, (DefaultConstructorMarker)null);
                     }

                     // A body of only whitespace counts as empty.
                     for(byte b : bytes) {
                        // Bytes 9, 10, 13 and 32 are tab, line feed, carriage return and space.
                        // The first other byte sends the whole body to the parser, and a
                        // zero-length body also ends in "empty_response".
                        if (b != 9 && b != 10 && b != 13 && b != 32) {
                           return PlayInfoParser.INSTANCE.parseResponse(bytes, request, directPlayHevc, active);
                        }
                     }

                     throw new PlaybackException("empty_response");
                  } catch (Exception failure) {
                     // Runs before any other mapping, so anything the watcher throws replaces the
                     // caught failure.
                     if (watcher != null) {
                        watcher.throwIfFailed();
                     }

                     // Inactivity outranks every other error: any failure while the scope is
                     // inactive surfaces as a plain CancellationException.
                     if (!(Boolean)active.invoke() || failure instanceof CancellationException) {
                        throw new CancellationException();
                     }

                     // Pinning errors leave here as they are. Other non-PlaybackException errors,
                     // such as I/O or JSON failures, become a PlaybackException with a null
                     // reason.
                     PinningManager.rethrowIfPinningError(failure);
                     if (!(failure instanceof PlaybackException)) {
                        throw new PlaybackException((String)null, 1, (DefaultConstructorMarker)null);
                     }

                     String reason = ((PlaybackException)failure).getReason();
                     // Only the reasons "empty_response" and "empty_model" notify the callback,
                     // passing the request's identity generation. The original failure is still
                     // thrown afterwards.
                     if (CollectionsKt.contains(SetsKt.setOf(new String[]{"empty_response", "empty_model"}), reason)) {
                        try {
                           if (onEmptyResponse != null) {
                              onEmptyResponse.invoke(request.getIdentityGeneration(), reason);
                           }
                        } catch (Exception callbackError) {
                           // Callback errors are swallowed except cancellation, pinning errors and
                           // PlaybackVerificationException, so a failing callback cannot hide the
                           // empty-response failure.
                           if (!(Boolean)active.invoke() || callbackError instanceof CancellationException) {
                              throw new CancellationException();
                           }

                           PinningManager.rethrowIfPinningError(callbackError);
                           if (callbackError instanceof PlaybackVerificationException) {
                              throw callbackError;
                           }
                        }

                        if (!(Boolean)active.invoke()) {
                           throw new CancellationException();
                        }
                     }

                     throw failure;
                  } finally {
                     if (watcher != null) {
                        // Closed on every exit path, so the watcher cannot cancel the call after
                        // this attempt ends.
                        watcher.close();
                     }
                  }
               } catch (Throwable undeclared) {
                  // Function0.invoke declares no checked exceptions, so checked ones such as
                  // IOException are passed out unchanged through sneakyThrow.
                  throw sneakyThrow(undeclared);
               }
            }
         });
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so any Throwable is thrown as is. The method never
      // returns, and its return type only lets callers write "throw".
      throw (T)thrown;
   }
}
