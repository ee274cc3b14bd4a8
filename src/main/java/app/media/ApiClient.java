/*
 * Issues the app's HTTP calls through shared, lazily built OkHttp clients and tracks each open
 * call so cancelAll can abort them. newCall is the core: it checks cancellation, validates and
 * signs the request, picks a client by mode, wraps it in pinning by route group, then registers a
 * CallHandle whose response is fetched on first access. requestBytes and downloadFromOrigin build
 * on newCall, reading capped or image bodies under a CancelScope watcher and closing the handle
 * afterwards. The cancelled flag is sticky: once cancelAll sets it, every newCall fails until
 * resume clears it.
 */
package app.media;

import app.attest.HandshakeSession;
import app.attest.RequestSigner;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/*
 * Network client for API calls. Provides cancellable synchronous requests,
 * media and update calls, separate timeout clients and optional pinning.
 */
public final class ApiClient {
   public static final ApiClient.Companion Companion;
   public static final int $stable;
   public static final Lazy FAST_CLIENT$delegate;
   public static final Lazy STATE$delegate;
   public static final Lazy CACHE$delegate;
   public static final Lazy SHORT_CLIENT$delegate;
   public static final Lazy CALL_CLIENT$delegate;
   public static final Lazy DISCOVERY_CLIENT$delegate;
   /**
    * Signing config passed to RequestSigner for every non-relay request; it stays null unless
    * setPublicKey installs one on a test client.
    */
   public RequestSigner.SigningConfig signatureVerifier;
   /**
    * Status of the latest requestBytes response, recorded only in test mode.
    */
   public Integer lastStatusCode;
   public final boolean testMode;
   /**
    * Sticky cancellation flag, read by newCall before and after building a request and again after
    * registering its handle.
    */
   public final AtomicBoolean cancelled;
   /**
    * Open handles, each removed by its own release callback on close; iterating the synchronized
    * set still needs the set's lock, which cancelAll takes.
    */
   public final Set<CallHandle> activeCalls;

   static {
      Companion = new ApiClient.Companion(null);
      $stable = 8;
      // Each client and resolver is built on first use; the fast, short and call clients are built
      // from the discovery client and the DNS cache wraps the DoH state, so first touching any of
      // them also creates its base.
      FAST_CLIENT$delegate = LazyKt.lazy(FastTimeoutClientProvider.INSTANCE);
      STATE$delegate = LazyKt.lazy(StateProvider.INSTANCE);
      CACHE$delegate = LazyKt.lazy(CacheProvider.INSTANCE);
      SHORT_CLIENT$delegate = LazyKt.lazy(ShortTimeoutClientProvider.INSTANCE);
      CALL_CLIENT$delegate = LazyKt.lazy(CallClientProvider.INSTANCE);
      DISCOVERY_CLIENT$delegate = LazyKt.lazy(DiscoveryClientProvider.INSTANCE);
   }

   public ApiClient(boolean testMode, DefaultConstructorMarker marker) {
      this(testMode);
   }

   public ApiClient(boolean testMode) {
      this.testMode = testMode;
      this.cancelled = new AtomicBoolean(false);
      this.activeCalls = Collections.synchronizedSet(new LinkedHashSet<>());
   }

   public ApiClient() {
      this(false);
   }

   public static final Set access$getActiveCalls$p(ApiClient client) {
      return client.activeCalls;
   }

   public static final Lazy access$getCACHE$cp() {
      return CACHE$delegate;
   }

   public static final Lazy access$getDISCOVERY_CLIENT$cp() {
      return DISCOVERY_CLIENT$delegate;
   }

   public static final Lazy access$getSTATE$cp() {
      return STATE$delegate;
   }

   public static final Lazy access$getCALL_CLIENT$cp() {
      return CALL_CLIENT$delegate;
   }

   public static final Lazy access$getSHORT_CLIENT$cp() {
      return SHORT_CLIENT$delegate;
   }

   public static final Lazy access$getFAST_CLIENT$cp() {
      return FAST_CLIENT$delegate;
   }

   /**
    * Bit 2 of the mask clears body, bit 4 turns off the short timeout and bit 8 substitutes the
    * default still-active check.
    */
   public static byte[] requestBytes$default(ApiClient client, String address, byte[] body, boolean useShortTimeout, Function0 stillActive, int mask, Object unused) {
      return client.requestBytes(address, (mask & 2) != 0 ? null : body, (mask & 4) != 0 ? false : useShortTimeout, (mask & 8) != 0 ? AlwaysActive.ALWAYS_ACTIVE : stillActive);
   }

   /**
    * Bits 4 to 128 in turn default the short timeout, octet-stream body, still-active check,
    * transform, relay redirect and external media; body is passed through as given. For example,
    * mask 60 defaults the first four and keeps the caller's relay and external flags.
    */
   public static CallHandle newCall$default(ApiClient client, String address, byte[] body, boolean useShortTimeout, boolean isOctetStream, Function0 stillActive, String transform, boolean relayRedirect, boolean externalMedia, int mask, Object unused) {
      return client.newCall(address, body, (mask & 4) != 0 ? false : useShortTimeout, (mask & 8) != 0 ? false : isOctetStream, (mask & 16) != 0 ? AlwaysAllowed.INSTANCE : stillActive, (mask & 32) != 0 ? null : transform, (mask & 64) != 0 ? false : relayRedirect, (mask & 128) != 0 ? false : externalMedia);
   }

   public final byte[] downloadFromOrigin(String origin, String sha, Function0<Boolean> stillActive) {
      try {
         String slidePath = ApiResponsesKt.buildSlidePath(sha);
         URI uri = new URI(origin);
         // Only a bare http(s) root without user info, query or fragment is accepted.
         if (SetsKt.setOf(new String[]{"http", "https"}).contains(uri.getScheme())) {
            String host = uri.getHost();
            if (host != null && !StringsKt.isBlank(host) && uri.getRawUserInfo() == null && uri.getRawQuery() == null && uri.getRawFragment() == null) {
               Set rootPaths = SetsKt.setOf(new String[]{"", "/"});
               String rawPath = uri.getRawPath();
               // A null raw path counts as empty, so a root given with or without a trailing slash
               // passes, while any further path segment is rejected.
               if (rootPaths.contains(rawPath != null ? rawPath : "")) {
                  // The fetch runs inside CancelScope.runWhileActive with the same stillActive
                  // check, and the image bytes it returns are the result.
                  return (byte[])CancelScope.INSTANCE.runWhileActive(stillActive, new ImageFetchTask(origin, slidePath, this, stillActive, sha));
               }
            }
         }

         // Every rejected origin, whether by scheme, host, user info, query, fragment or path,
         // ends here as an IllegalArgumentException.
         throw new IllegalArgumentException("Failed requirement.");
      } catch (Throwable thrown) {
         // Checked exceptions from URI parsing or the fetch are rethrown as they are, without
         // being wrapped.
         throw sneakyThrow(thrown);
      }
   }

   public final byte[] requestBytes(String address, byte[] body, boolean useShortTimeout, Function0<Boolean> stillActive) {
      try {
         byte[] requestBody = body;
         // Request bodies are capped at 2097152 bytes (2 MiB); a null body stays bodiless unless a
         // handshake payload replaces it below.
         if (body != null && body.length > 2097152) {
            throw new IllegalArgumentException("Failed requirement.");
         }

         URL url = new URL(address);
         HandshakeSession challengeSession;
         // Only these four exact paths go through the handshake session, which receives the path
         // with its query and the body, or an empty array when body is null.
         if (SetsKt.setOf(new String[]{"/client/bootstrap", "/client/challenge", "/client/negotiate", "/launcher/v1/manifest"}).contains(url.getPath())) {
            challengeSession = new HandshakeSession(url.getFile(), body == null ? new byte[0] : body);
         } else {
            challengeSession = null;
         }

         // When the session produces a payload, it is sent in place of the caller's body; the size
         // cap above was applied only to the original body.
         if (challengeSession != null) {
            byte[] payload = challengeSession.getPayload();
            if (payload != null) {
               requestBody = payload;
            }
         }

         // Mask 224 leaves transform null and relay redirect and external media false, while
         // isOctetStream is passed as true, so any body goes out as application/octet-stream.
         CallHandle call = newCall$default(this, address, requestBody, useShortTimeout, true, stillActive, null, false, false, 224, null);
         // The watcher can cancel the in-flight call through CancelCallAction; it is closed in the
         // finally block before the handle.
         CancelScope.CancelWatcher watcher = CancelScope.INSTANCE.startWatch(new CancelCallAction(call));
         try {
            byte[] responseBody;
            try {
               // Reading the status executes the call, so network errors surface here, inside the
               // catch that consults the watcher.
               int status = call.getStatusCode();
               // The status is recorded before any validation, so test code sees it even when the
               // request then fails.
               if (testMode) {
                  lastStatusCode = status;
               }

               String contentType = call.getContentType();
               // Parameters after ';' are dropped and the rest is trimmed and lowercased, so
               // 'Application/Octet-Stream; x=1' matches; a missing header gives null and fails
               // the check.
               String mimeType = contentType != null ? StringsKt.trim((CharSequence) StringsKt.substringBefore(contentType, ';', contentType)).toString().toLowerCase(Locale.ROOT) : null;
               if (!Intrinsics.areEqual(mimeType, "application/octet-stream")) {
                  throw new IllegalStateException("Check failed.");
               }

               InputStream stream = call.getBodyStream();
               try {
                  ByteArrayOutputStream out = new ByteArrayOutputStream();
                  byte[] buffer = new byte[8192];
                  while (true) {
                     int read = stream.read(buffer);
                     if (read < 0) {
                        responseBody = out.toByteArray();
                        break;
                     }

                     // The running total is checked before each write, so a body of exactly
                     // 2097152 bytes is accepted and one byte more fails on the read that would
                     // cross the cap.
                     if (out.size() + read > 2097152) {
                        throw new IllegalStateException("Check failed.");
                     }

                     out.write(buffer, 0, read);
                  }
               } catch (Throwable t) {
                  // closeFinally closes the stream while keeping t as the primary exception, with
                  // any close failure added as suppressed.
                  CloseableKt.closeFinally(stream, t);
                  throw t;
               }

               CloseableKt.closeFinally(stream, null);
               if (challengeSession != null) {
                  if (status < 200 || status >= 300) {
                     // Error responses are only decoded when they carry the DHR3 marker.
                     byte[] magic = CollectionsKt.toByteArray(ArraysKt.take(responseBody, 4));
                     byte[] marker = "DHR3".getBytes(Charsets.UTF_8);
                     if (Arrays.equals(magic, marker)) {
                        responseBody = challengeSession.decryptResponse(status, responseBody);
                     }
                  } else {
                     // For handshake calls, a 2xx body is passed with its status to
                     // decryptResponse, and the decrypted bytes become the return value.
                     responseBody = challengeSession.decryptResponse(status, responseBody);
                  }
               }

               // Any non-2xx status, handshake or not, ends as ServiceRequestException carrying
               // the parsed Retry-After value and the stale flag; the body read above is
               // discarded.
               if (status < 200 || status >= 300) {
                  long retryAfter = ClientFactory.parseRetryAfter(call.getRetryAfter());
                  boolean stale = call.isTransformStale();
                  throw new ServiceRequestException(status, retryAfter, stale);
               }
            } catch (Exception e) {
               // If throwIfFailed throws, that exception replaces e; otherwise e propagates
               // unchanged.
               if (watcher != null) {
                  watcher.throwIfFailed();
               }

               throw e;
            }

            return responseBody;
         } finally {
            // The watcher is closed first, then the handle, which cancels the call, closes its
            // response and removes it from activeCalls, on success and failure alike.
            if (watcher != null) {
               watcher.close();
            }

            call.close();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void cancelAll() {
      // The flag is set before the snapshot, so newCall refuses later calls, and a handle
      // registered after the snapshot is closed by newCall's own recheck.
      this.cancelled.set(true);
      Iterable snapshot;
      synchronized (this.activeCalls) {
         // Copying under the set's lock keeps the loop from iterating the set while close removes
         // entries through the release callback.
         snapshot = CollectionsKt.toList((Iterable)this.activeCalls);
      }

      for (CallHandle handle : (Iterable<CallHandle>)snapshot) {
         handle.close();
      }
   }

   public final CallHandle newCall(String address, byte[] body, boolean useShortTimeout, boolean isOctetStream, Function0<Boolean> stillActive, String transform, boolean relayRedirect, boolean externalMedia) {
      try {
         // stillActive is checked together with the sticky flag; either one throws
         // CancellationException before any URL work.
         if (this.cancelled.get() || !(Boolean)stillActive.invoke()) {
            throw new CancellationException();
         }

         URL url = new URL(address);
         if (!HttpsUrlValidator.INSTANCE.isAllowedUrl(url)) {
            throw new IllegalArgumentException("需要 HTTPS 服务入口");
         }

         Request request;
         // Relay-redirect media requests come from ClientFactory and skip both body and signing;
         // other requests get a POST only when body is non-null and are signed over the body
         // bytes, or an empty array for a bodiless request.
         if (relayRedirect) {
            request = ClientFactory.buildMediaRequest(address, url, externalMedia);
         } else {
            Request.Builder builder = new Request.Builder().url(address);
            if (body != null) {
               builder.post(RequestBody.create(body, MediaType.get(isOctetStream ? "application/octet-stream" : "application/json; charset=utf-8")));
            }

            Request unsigned = builder.build();
            request = RequestSigner.INSTANCE.signRequest(unsigned, body == null ? new byte[0] : body, this.signatureVerifier);
         }

         // Checked again because building and signing ran in between, and cancelAll or stillActive
         // may have changed during that time.
         if (this.cancelled.get() || !(Boolean)stillActive.invoke()) {
            throw new CancellationException();
         }

         OkHttpClient client;
         // Relay redirect outranks test mode, which outranks the short-timeout choice; the
         // discovery client is the fallback.
         if (relayRedirect) {
            client = ApiClient.Companion.access$getCallClient(ApiClient.Companion);
         } else if (this.testMode) {
            client = ApiClient.Companion.access$getFastClient(ApiClient.Companion);
         } else if (useShortTimeout) {
            client = ApiClient.Companion.access$getShortClient(ApiClient.Companion);
         } else {
            client = ApiClient.Companion.access$getDiscoveryClient(ApiClient.Companion);
         }

         String group;
         // An explicit transform names the pinning group directly; otherwise relay calls use
         // media_external, and other calls use api for /client/ paths, the manifest path or a
         // known https origin, with no group elsewhere. For example, a path /v2/x on an unknown
         // https origin gets no group.
         if (transform == null) {
            if (relayRedirect) {
               group = "media_external";
            } else {
               String path = url.getPath();
               if (!StringsKt.startsWith(path, "/client/", false) && !Intrinsics.areEqual(url.getPath(), "/launcher/v1/manifest")
                     && (!Intrinsics.areEqual(url.getProtocol(), "https") || !RelayPolicy.INSTANCE.isKnownOrigin(address))) {
                  group = null;
               } else {
                  group = "api";
               }
            }
         } else {
            group = transform;
         }

         // Pinning applies only to https; an http URL with a group still uses the plain client.
         OkHttpClient routedClient = group != null && Intrinsics.areEqual(url.getProtocol(), "https") ? PinningManager.buildPinnedClient(client, address, group) : client;

         // Drops a finished call from the set of active calls.
         final class CallReleaser extends Lambda implements Function1 {
            public CallReleaser() {
               super(1);
            }

            public final void release(CallHandle it) {
               ApiClient.access$getActiveCalls$p(ApiClient.this).remove(it);
            }

            @Override
            public Object invoke(Object o) {
               release((CallHandle)o);
               return Unit.INSTANCE;
            }
         }

         CallHandle handle = new CallHandle(routedClient.newCall(request), new CallReleaser());
         // The handle is registered before the recheck, so a cancelAll that ran after the earlier
         // checks and whose snapshot missed this handle is still honoured here through the flag.
         this.activeCalls.add(handle);
         if (this.cancelled.get()) {
            handle.close();
            throw new CancellationException();
         }

         return handle;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final CallHandle newMediaCall(String address, boolean externalMedia) {
      // Mask 60 defaults the short timeout, octet-stream, still-active check and transform; relay
      // redirect is forced true, so ClientFactory builds the request and it goes out on the call
      // client.
      return newCall$default(this, address, null, false, false, null, null, true, externalMedia, 60, null);
   }

   public final CallHandle newUpdateCall(String address) {
      // Mask 220 keeps the update transform, so an https update call is pinned under the update
      // group; it uses the always-allowed check and the discovery client, or the fast client in
      // test mode.
      return newCall$default(this, address, null, false, false, null, "update", false, false, 220, null);
   }

   public final void setPublicKey(byte[] publicKey, Function1 signer) {
      // Only test clients may install a signing key; on other clients the call fails with
      // IllegalStateException.
      if (!this.testMode) {
         throw new IllegalStateException("Check failed.");
      } else {
         this.signatureVerifier = new RequestSigner.SigningConfig(publicKey, signer);
      }
   }

   public final void resume() {
      // Clearing the flag lets newCall accept requests again; handles already closed by cancelAll
      // stay closed.
      this.cancelled.set(false);
   }

   public final void clearLastStatusCode() {
      if (!this.testMode) {
         throw new IllegalStateException("Check failed.");
      } else {
         this.lastStatusCode = null;
      }
   }

   public final Integer getLastStatusCode() {
      // Like the setter and clearLastStatusCode, readable only on test clients.
      if (!this.testMode) {
         throw new IllegalStateException("Check failed.");
      } else {
         return this.lastStatusCode;
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }

      public static final OkHttpClient access$getDiscoveryClient(ApiClient.Companion companion) {
         return companion.getDiscoveryClient();
      }

      public static final OkHttpClient access$getCallClient(ApiClient.Companion companion) {
         return companion.getCallClient();
      }

      public static final OkHttpClient access$getShortClient(ApiClient.Companion companion) {
         return companion.getShortClient();
      }

      public static final OkHttpClient access$getFastClient(ApiClient.Companion companion) {
         return companion.getFastClient();
      }

      public final ApiDnsResolver getCache() {
         return (ApiDnsResolver)ApiClient.access$getCACHE$cp().getValue();
      }

      public final OkHttpClient getDiscoveryClient() {
         return (OkHttpClient)ApiClient.access$getDISCOVERY_CLIENT$cp().getValue();
      }

      public final DohResolver getState() {
         return (DohResolver)ApiClient.access$getSTATE$cp().getValue();
      }

      public final OkHttpClient getCallClient() {
         return (OkHttpClient)ApiClient.access$getCALL_CLIENT$cp().getValue();
      }

      public final OkHttpClient getShortClient() {
         return (OkHttpClient)ApiClient.access$getSHORT_CLIENT$cp().getValue();
      }

      public final OkHttpClient getFastClient() {
         return (OkHttpClient)ApiClient.access$getFAST_CLIENT$cp().getValue();
      }

      /**
       * Builds a client in test mode, which enables the fast client, status recording and key
       * installation.
       */
      public final ApiClient newTestClient() {
         return new ApiClient(true, null);
      }
   }

   /**
    * Wraps one OkHttp call: the first accessor executes it and caches the response, and close
    * tears the call down and releases the handle from its owner.
    */
   public static final class CallHandle {
      public Response response;
      public final Call call;
      public final Function1 onRelease;

      public CallHandle(Call call, Function1 onRelease) {
         this.call = call;
         this.onRelease = onRelease;
      }

      /**
       * Only cancels the call; the cancel watchers use it, and it leaves the response open and the
       * handle registered until close.
       */
      public final void cancelCall() {
         this.call.cancel();
      }

      /**
       * Cancelling first aborts a call that may still be executing; onRelease then removes the
       * handle from activeCalls.
       */
      public final void close() {
         this.call.cancel();
         Response current = this.response;
         if (current != null) {
            current.close();
         }

         this.onRelease.invoke(this);
      }

      public final String getContentType() {
         return this.getResponse().header("Content-Type");
      }

      public final InputStream getBodyStream() {
         ResponseBody responseBody = this.getResponse().body();
         return responseBody.byteStream();
      }

      public final int getStatusCode() {
         return this.getResponse().code();
      }

      public final String getRetryAfter() {
         return this.getResponse().header("Retry-After");
      }

      public final boolean isTransformStale() {
         // Only a trimmed value of exactly 1 counts, so ' 1 ' is stale, while 'true' or a missing
         // header is not.
         String header = this.getResponse().header("X-Transform-Stale");
         return Intrinsics.areEqual(header != null ? StringsKt.trim((CharSequence) header).toString() : null, "1");
      }

      // Executes the call on first use and caches the response.
      public final Response getResponse() {
         Response current = this.response;
         // Every accessor funnels through here, so whichever runs first sends the request; a
         // failed execute leaves response null.
         if (current == null) {
            try {
               current = this.call.execute();
            } catch (java.io.IOException e) {
               // Network failures leave undeclared, as from the other accessors.
               throw sneakyThrow(e);
            }
            this.response = current;
            // The schedule header of each fresh response, possibly null, is passed to
            // RelayScheduleCache once per handle.
            RelayScheduleCache.INSTANCE.submit(current.header("X-Xingkong-Schedule"));
         }

         return current;
      }
   }
}
