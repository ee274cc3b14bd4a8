/*
 * Supplies okhttp3 Call objects that wrap a real OkHttp call with media rules: HTTPS only,
 * redirects followed by hand with checks on each hop, certificate pinning chosen from the
 * factory's MediaClassification, and a header deadline of 8 or 30 seconds. newCall returns a
 * MediaCall. Both execute() and enqueue() repeat newHttpCall and buildRedirectRequest until a
 * final response reaches wrapResponseBody. The CancelScope watcher started for each call moves
 * into the response body, so it stays open until the body ends or is closed, and it is closed at
 * once on failure. Cancellation and the deadline both reach the current hop through activeCall.
 */
package app.media;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MediaCallFactory implements okhttp3.Call.Factory {
    public static final Companion Companion = new Companion(null);
    public static final int SHORT_TIMEOUT_SECONDS = 8;
    public static final okhttp3.OkHttpClient defaultClient;

    public final okhttp3.OkHttpClient client;
    public final MediaClassification classification;
    /**
     * When true, the header deadline is 8 seconds instead of 30, and each hop's connect timeout
     * drops to 5 seconds.
     */
    public final boolean shortTimeout;

    @Override
    public okhttp3.Call newCall(okhttp3.Request request) {
        // Creates a fresh MediaCall for each request; no network work starts until execute() or
        // enqueue().
        return new MediaCall(request);
    }

    public MediaCallFactory(MediaClassification classification, okhttp3.OkHttpClient client, boolean shortTimeout) {
        this.classification = classification;
        this.client = client;
        this.shortTimeout = shortTimeout;
    }

    // Bit 2 of the mask selects the default client, bit 4 a false short-timeout flag.
    public MediaCallFactory(MediaClassification classification, okhttp3.OkHttpClient client, boolean shortTimeout, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(classification, (defaultsMask & 2) != 0 ? defaultClient : client, (defaultsMask & 4) != 0 ? false : shortTimeout);
    }

    static {
        // Built once when the class loads: 15 s connect, 30 s read, 20 s write. Redirects are off
        // so that every 3xx reaches buildRedirectRequest and its HTTPS and header rules.
        // Connection retries are off except where newHttpCall turns them back on.
        okhttp3.OkHttpClient.Builder idle = BackupUrlUtils.createClientBuilder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        defaultClient = idle.connectTimeout(15L, timeUnit).readTimeout(30L, timeUnit).writeTimeout(20L, timeUnit).retryOnConnectionFailure(false).followRedirects(false).followSslRedirects(false).build();
    }

    /**
     * Static accessors that MediaCall uses to read the outer factory's fields.
     */
    public static final MediaClassification getClassification(MediaCallFactory factory) {
        return factory.classification;
    }

    public static final okhttp3.OkHttpClient getClient(MediaCallFactory factory) {
        return factory.client;
    }

    public static final boolean getShortTimeout(MediaCallFactory factory) {
        return factory.shortTimeout;
    }

    /**
     * Single-use call. A second execute() or enqueue() fails the executed check, and clone() returns a fresh
     * call for a retry.
     */
    public final class MediaCall implements okhttp3.Call {
        public final okhttp3.Request originalRequest;
        /**
         * executed enforces single use through compareAndSet. canceled is checked before and after
         * each hop's call is created. activeCall holds the current hop so that cancel() can reach
         * it.
         */
        public final AtomicBoolean executed = new AtomicBoolean();
        public final AtomicBoolean canceled = new AtomicBoolean();
        public volatile okhttp3.Call activeCall;
        /**
         * Set only by the AsyncTimeout callback; the failure paths read it to report a
         * SocketTimeoutException instead of the underlying error.
         */
        public volatile boolean timedOut;
        public final okio.AsyncTimeout timeout;

        public MediaCall(okhttp3.Request request) {
            this.originalRequest = request;
            // Marks the call as timed out and cancels it once the deadline passes.
            okio.AsyncTimeout timeout = new okio.AsyncTimeout() {
                @Override
                public void timedOut() {
                    MediaCall.this.timedOut = true;
                    MediaCall.this.cancel();
                }
            };
            // The deadline is configured here but only starts counting at enter() in execute() or
            // enqueue().
            timeout.timeout(shortTimeout ? 8L : 30L, TimeUnit.SECONDS);
            this.timeout = timeout;
        }

        @Override
        public okhttp3.Response execute() {
            try {
                if (!this.executed.compareAndSet(false, true)) {
                    throw new IllegalStateException("Check failed.");
                }
                // Starting the deadline before the first hop makes it span every redirect, not
                // just one request.
                this.timeout.enter();
                // The watcher may be null, and every later use checks for that.
                CancelScope.CancelWatcher startWatch = CancelScope.INSTANCE.startWatch(new CancelCallRefAlt(this));
                okhttp3.Response result;
                try {
                    try {
                        okhttp3.Request nextRequest = this.originalRequest;
                        int redirectCount = 0;
                        while (true) {
                            if (redirectCount >= 6) {
                                throw new IOException("Media redirect limit");
                            }
                            // Each hop creates a new pinned OkHttp call and publishes it in
                            // activeCall before it runs.
                            okhttp3.Response response = newHttpCall(nextRequest).execute();
                            okhttp3.Request redirectRequest;
                            try {
                                // If validation throws, the response is closed first so that its
                                // connection is released.
                                redirectRequest = buildRedirectRequest(response, redirectCount);
                            } catch (Exception e) {
                                response.close();
                                throw e;
                            }
                            if (redirectRequest == null) {
                                // On a final response the watcher passes to the body wrapper,
                                // which releases it when reading ends.
                                result = wrapResponseBody(response, startWatch);
                                break;
                            }
                            // Intermediate redirect bodies are closed before the next hop. When
                            // redirectCount is 5, a further redirect response makes
                            // buildRedirectRequest throw, so at most five redirects are followed.
                            response.close();
                            nextRequest = redirectRequest;
                            redirectCount++;
                        }
                    } catch (IOException e) {
                        if (startWatch != null) {
                            // throwIfFailed comes before the outer catch closes the watch.
                            startWatch.throwIfFailed();
                        }
                        // PinningManager gets the first chance to rethrow e, ahead of the timeout
                        // mapping.
                        PinningManager.rethrowIfPinningError(e);
                        // After the deadline has fired, the IOException caused by the cancel is
                        // reported as a SocketTimeoutException with the original as its cause.
                        if (this.timedOut) {
                            SocketTimeoutException socketTimeoutException = new SocketTimeoutException("Media headers timeout");
                            socketTimeoutException.initCause(e);
                            throw socketTimeoutException;
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    // Every failure, including non-IO ones, stops the deadline and closes the
                    // watcher before it is rethrown.
                    this.timeout.exit();
                    if (startWatch != null) {
                        startWatch.close();
                    }
                    throw t;
                }
                // Success stops the deadline once the headers have arrived, so reading the body is
                // not bound by it; the watcher stays with the body.
                this.timeout.exit();
                return result;
            } catch (Throwable undeclared) {
                // Lets the checked key-store and algorithm exceptions leave execute() without being
                // declared.
                throw sneakyThrow(undeclared);
            }
        }

        @Override
        public void enqueue(okhttp3.Callback responseCallback) {
            // Shares the single-use flag with execute(), so a call runs once by either path.
            if (!this.executed.compareAndSet(false, true)) {
                throw new IllegalStateException("Check failed.");
            }
            this.timeout.enter();
            // The watcher created here travels with each asynchronous hop and ends either in the
            // body wrapper or in propagateFailure.
            fetchAsync(CancelScope.INSTANCE.startWatch(new CancelCallRef(this)), responseCallback, this.originalRequest, 0);
        }

        @Override
        public void cancel() {
            // The flag is set before activeCall is read, and newHttpCall checks the flag again
            // after publishing activeCall. A cancel that races with hop creation therefore still
            // reaches the new call.
            this.canceled.set(true);
            okhttp3.Call call = this.activeCall;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public okhttp3.Call clone() {
            // The clone gets fresh executed, canceled and deadline state and shares only the
            // request.
            return new MediaCall(this.originalRequest);
        }

        @Override
        public okhttp3.Request request() {
            return this.originalRequest;
        }

        @Override
        public boolean isExecuted() {
            return this.executed.get();
        }

        @Override
        public boolean isCanceled() {
            return this.canceled.get();
        }

        @Override
        public okio.Timeout timeout() {
            return this.timeout;
        }

        public final void fetchAsync(final CancelScope.CancelWatcher snapshotGuard, final okhttp3.Callback responseCallback, okhttp3.Request request, final int redirectCount) {
            try {
                // The hop count travels in redirectCount rather than in a field; the callback
                // closes each redirect body and continues through followRedirectAsync.
                newHttpCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        MediaCallFactory.MediaCall.this.propagateFailure(snapshotGuard, responseCallback, e);
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        okhttp3.Request redirectRequest;
                        try {
                            redirectRequest = MediaCallFactory.MediaCall.this.buildRedirectRequest(response, redirectCount);
                        } catch (Exception e) {
                            response.close();
                            MediaCallFactory.MediaCall.this.propagateFailure(snapshotGuard, responseCallback, e);
                            return;
                        }
                        if (redirectRequest != null) {
                            response.close();
                            MediaCallFactory.MediaCall.this.followRedirectAsync(snapshotGuard, responseCallback, redirectRequest, redirectCount + 1);
                            return;
                        }
                        // The deadline stops before the caller's callback runs, so slow handling
                        // there cannot trigger the timeout cancel.
                        MediaCallFactory.MediaCall.this.getTimeout().exit();
                        responseCallback.onResponse(MediaCallFactory.MediaCall.this, MediaCallFactory.MediaCall.this.wrapResponseBody(response, snapshotGuard));
                    }
                });
            } catch (Exception e) {
                // Synchronous failures from newHttpCall, such as cancellation, a non-HTTPS URL or
                // the declared key-store exceptions, go to the callback rather than to the caller
                // of enqueue().
                propagateFailure(snapshotGuard, responseCallback, e);
            }
        }

        public final void followRedirectAsync(CancelScope.CancelWatcher snapshotGuard, okhttp3.Callback responseCallback, okhttp3.Request request, int redirectCount) {
            fetchAsync(snapshotGuard, responseCallback, request, redirectCount);
        }

        public final void propagateFailure(CancelScope.CancelWatcher snapshotGuard, okhttp3.Callback responseCallback, Exception error) {
            // Stops the deadline and releases the watcher before the callback is notified.
            this.timeout.exit();
            if (snapshotGuard != null) {
                snapshotGuard.close();
            }
            IOException failure;
            // Example: a cancel driven by the deadline yields a SocketTimeoutException, while an
            // IllegalArgumentException from a non-HTTPS redirect becomes an IOException "Media
            // authorization failed" with it as the cause.
            if (this.timedOut) {
                failure = new SocketTimeoutException("Media headers timeout");
                failure.initCause(error);
            } else if (error instanceof IOException) {
                failure = (IOException) error;
            } else {
                failure = new IOException("Media authorization failed", error);
            }
            responseCallback.onFailure(this, failure);
        }

        public final okhttp3.Response wrapResponseBody(okhttp3.Response response, final CancelScope.CancelWatcher snapshotGuard) {
            if (snapshotGuard == null) {
                return response;
            }
            okhttp3.ResponseBody body = response.body();
            // A response without a body closes the watcher at once, since nothing would release it
            // later.
            if (body == null) {
                snapshotGuard.close();
                return response;
            }
            // The wrapped body reads through SnapshotReleasingSource, which closes the watcher at
            // the end of the stream, on an IO failure or on close.
            return response.newBuilder().body(new WrappedResponseBody(body, okio.Okio.buffer(new SnapshotReleasingSource(snapshotGuard, body.source())))).build();
        }

        public final okhttp3.Call newHttpCall(okhttp3.Request request) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
            // A cancel that arrives before this hop stops it before any client is built.
            if (this.canceled.get()) {
                throw new IOException("Media request cancelled");
            }
            // Runs for each hop, so the first URL is checked as well as every redirect target.
            if (!request.url().isHttps()) {
                throw new IllegalArgumentException("媒体连接必须使用HTTPS");
            }
            // Short-timeout calls derive a client with a 5 s connect timeout; newBuilder keeps the
            // base client's other settings.
            okhttp3.OkHttpClient securedClient = shortTimeout ? getClient(MediaCallFactory.this).newBuilder().connectTimeout(5L, TimeUnit.SECONDS).build() : getClient(MediaCallFactory.this);
            // Pinning is applied per URL, using the policy from the factory's classification.
            okhttp3.OkHttpClient pinnedClient = PinningManager.buildPinnedClient(securedClient, request.url().toString(), getClassification(MediaCallFactory.this).pinPolicy());
            // Only THIRD_PARTY GET and HEAD requests get the retryOnConnectionFailure(true) variant. Other methods and
            // classifications use pinnedClient unchanged.
            okhttp3.OkHttpClient readClient = (getClassification(MediaCallFactory.this) == MediaClassification.THIRD_PARTY && kotlin.collections.SetsKt.setOf(new String[]{"GET", "HEAD"}).contains(request.method())) ? pinnedClient.newBuilder().retryOnConnectionFailure(true).build() : pinnedClient;
            okhttp3.Call call = readClient.newCall(request);
            this.activeCall = call;
            // Second check: a cancel() that read activeCall before the assignment above is still
            // honoured here.
            if (this.canceled.get()) {
                call.cancel();
            }
            return call;
        }

        // Returns the follow-up request for a redirect response, or null when the response is final.
        // Credentials are not forwarded to another host or port.
        public final okhttp3.Request buildRedirectRequest(okhttp3.Response response, int redirectCount) throws IOException {
            // Any other status, including 300 and 304, is final and goes back to the caller.
            if (!kotlin.collections.SetsKt.setOf(new Integer[]{301, 302, 303, 307, 308}).contains(Integer.valueOf(response.code()))) {
                return null;
            }
            // redirectCount counts the hops already followed, so the values 0 to 4 allow another
            // redirect and 5 fails.
            if (redirectCount >= 5) {
                throw new IOException("Media redirect limit");
            }
            String header = response.header("Location", null);
            if (header == null) {
                throw new IOException("Invalid media redirect");
            }
            // Relative Location values resolve against the URL that responded; resolve returns
            // null for a value it cannot parse.
            okhttp3.HttpUrl target = response.request().url().resolve(header);
            if (target == null) {
                throw new IOException("Invalid media redirect");
            }
            // The same HTTPS rule applies to redirect targets. This failure is an
            // IllegalArgumentException, so it skips throwIfFailed in execute().
            if (!target.isHttps() || !kotlin.jvm.internal.Intrinsics.areEqual(target.username(), "") || !kotlin.jvm.internal.Intrinsics.areEqual(target.password(), "")) {
                throw new IllegalArgumentException("媒体跳转必须使用HTTPS");
            }
            // The new request keeps the original method and headers, except that a 303 turns a
            // request other than GET or HEAD into a GET without a body.
            okhttp3.Request.Builder builder = response.request().newBuilder().url(target);
            String method = response.request().method();
            // Example: a POST answered with 303 becomes a GET without a body or body headers,
            // while a POST answered with 301, 302, 307 or 308 is resent as a POST with its body.
            if (response.code() == 303 && !"GET".equals(method) && !"HEAD".equals(method)) {
                builder.method("GET", null);
                builder.removeHeader("Transfer-Encoding");
                builder.removeHeader("Content-Length");
                builder.removeHeader("Content-Type");
            }
            // Host and port are compared with the hop that redirected, not with the first request,
            // so credentials removed once stay removed on later hops.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(target.host(), response.request().url().host()) || target.port() != response.request().url().port()) {
                builder.removeHeader("Authorization");
                builder.removeHeader("Cookie");
                builder.removeHeader("Proxy-Authorization");
            }
            return builder.build();
        }

        public final okio.AsyncTimeout getTimeout() {
            return this.timeout;
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
