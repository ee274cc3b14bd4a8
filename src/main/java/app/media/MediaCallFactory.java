package app.media;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Call factory whose calls add a deadline, an HTTPS check, certificate pinning and manually
 * followed redirects to each request.
 */
public final class MediaCallFactory implements S3.e_2.a_2 {
    public static final Companion Companion = new Companion(null);
    public static final int SHORT_TIMEOUT_SECONDS = 8;
    public static final S3.x_2 defaultClient;

    public final S3.x_2 client;
    public final MediaClassification classification;
    public final boolean shortTimeout;

    @Override
    public S3.e_2 a(S3.z_2 request) {
        return new MediaCall(request);
    }

    public MediaCallFactory(MediaClassification classification, S3.x_2 client, boolean shortTimeout) {
        this.classification = classification;
        this.client = client;
        this.shortTimeout = shortTimeout;
    }

    // Bit 2 of the mask selects the default client, bit 4 a false short-timeout flag.
    public MediaCallFactory(MediaClassification classification, S3.x_2 client, boolean shortTimeout, int defaultsMask, z3.g_2 marker) {
        this(classification, (defaultsMask & 2) != 0 ? defaultClient : client, (defaultsMask & 4) != 0 ? false : shortTimeout);
    }

    static {
        S3.x_2.a_2 idle = BackupUrlHttpFactory.createClientBuilder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Built once when the class loads and shared by every factory whose defaults mask has bit
        // 2 set, such as those from MediaClientFactory.
        defaultClient = idle.f(15L, timeUnit).Q(30L, timeUnit).T(20L, timeUnit).R(false).i(false).j(false).c();
    }

    public static final MediaClassification getClassification(MediaCallFactory factory) {
        return factory.classification;
    }

    public static final S3.x_2 getClient(MediaCallFactory factory) {
        return factory.client;
    }

    public static final boolean getShortTimeout(MediaCallFactory factory) {
        return factory.shortTimeout;
    }

    /**
     * Single-use call. A second b() or f() fails the executed check, and clone() returns a fresh
     * call for a retry.
     */
    public final class MediaCall implements S3.e_2 {
        public final S3.z_2 originalRequest;
        public final AtomicBoolean executed = new AtomicBoolean();
        public final AtomicBoolean canceled = new AtomicBoolean();
        /**
         * Written by newHttpCall for each hop and read by cancel() from any thread, so a cancel
         * reaches whichever hop is in flight.
         */
        public volatile S3.e_2 activeCall;
        /**
         * Set before cancel() so the failure paths report a SocketTimeoutException instead of the
         * cancellation error.
         */
        public volatile boolean timedOut;
        public final f4.c_2 timeout;

        public MediaCall(S3.z_2 request) {
            this.originalRequest = request;
            // Marks the call as timed out and cancels it once the deadline passes.
            f4.c_2 timeout = new f4.c_2() {
                @Override
                public void B() {
                    MediaCall.this.timedOut = true;
                    MediaCall.this.cancel();
                }
            };
            // The 8 here repeats SHORT_TIMEOUT_SECONDS. One deadline covers every redirect hop of
            // the call.
            timeout.g(shortTimeout ? 8L : 30L, TimeUnit.SECONDS);
            this.timeout = timeout;
        }

        @Override
        public S3.B_2 b() {
            try {
                if (!this.executed.compareAndSet(false, true)) {
                    throw new IllegalStateException("Check failed.");
                }
                this.timeout.v();
                // The watch may be null. Cancelling through it cancels this call.
                Coroutines.CloseableResource startWatch = Coroutines.instance.startWatch(new CancelCallRefAlt(this));
                S3.B_2 result;
                try {
                    try {
                        S3.z_2 nextRequest = this.originalRequest;
                        int redirectCount = 0;
                        while (true) {
                            // buildRedirectRequest already throws once redirectCount reaches 5, so
                            // at most five redirects are followed and this bound is a backstop.
                            if (redirectCount >= 6) {
                                throw new IOException("Media redirect limit");
                            }
                            S3.B_2 response = newHttpCall(nextRequest).b();
                            S3.z_2 redirectRequest;
                            try {
                                redirectRequest = buildRedirectRequest(response, redirectCount);
                            } catch (Exception e) {
                                // Close the response before rethrowing so its connection is
                                // released.
                                response.close();
                                throw e;
                            }
                            if (redirectRequest == null) {
                                // On success the watch is not closed here. The wrapped body
                                // releases it at end of stream, on a read error or on close.
                                result = wrapResponseBody(response, startWatch);
                                break;
                            }
                            // Each intermediate redirect response is closed before the next hop
                            // starts.
                            response.close();
                            nextRequest = redirectRequest;
                            redirectCount++;
                        }
                    } catch (IOException e) {
                        if (startWatch != null) {
                            // markFailed comes before the outer catch closes the watch.
                            startWatch.markFailed();
                        }
                        // This runs before the timedOut check, so whatever it throws takes
                        // precedence over the timeout mapping.
                        PinningManager.rethrowIfPinFailure(e);
                        if (this.timedOut) {
                            SocketTimeoutException socketTimeoutException = new SocketTimeoutException("Media headers timeout");
                            socketTimeoutException.initCause(e);
                            throw socketTimeoutException;
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    // Any failure, including the IllegalArgumentException from the HTTPS checks,
                    // releases the watch here because no body will own it.
                    this.timeout.w();
                    if (startWatch != null) {
                        startWatch.close();
                    }
                    throw t;
                }
                this.timeout.w();
                return result;
            } catch (Throwable undeclared) {
                // Lets the checked key-store and algorithm exceptions leave b() without being
                // declared.
                throw sneakyThrow(undeclared);
            }
        }

        @Override
        public void f(S3.f_2 responseCallback) {
            if (!this.executed.compareAndSet(false, true)) {
                throw new IllegalStateException("Check failed.");
            }
            this.timeout.v();
            // The same watch is passed through every async hop, starting at redirect count 0.
            fetchAsync(Coroutines.instance.startWatch(new CancelCallRef(this)), responseCallback, this.originalRequest, 0);
        }

        @Override
        public void cancel() {
            // Set the flag before reading activeCall. newHttpCall publishes activeCall and then
            // re-reads the flag, so a cancel racing a new hop is seen by one side or the other.
            this.canceled.set(true);
            S3.e_2 call = this.activeCall;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public S3.e_2 clone() {
            return new MediaCall(this.originalRequest);
        }

        /**
         * One async hop. Redirects re-enter through followRedirectAsync with the count plus one,
         * and the only bound is buildRedirectRequest's limit of 5.
         */
        public final void fetchAsync(final Coroutines.CloseableResource snapshotGuard, final S3.f_2 responseCallback, S3.z_2 request, final int redirectCount) {
            try {
                newHttpCall(request).f(new S3.f_2() {
                    @Override
                    public void a(S3.e_2 call, IOException e) {
                        MediaCallFactory.MediaCall.this.propagateFailure(snapshotGuard, responseCallback, e);
                    }

                    @Override
                    public void b(S3.e_2 call, S3.B_2 response) {
                        S3.z_2 redirectRequest;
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
                        // The timeout is stopped only once the final, non-redirect response
                        // arrives.
                        MediaCallFactory.MediaCall.this.getTimeout().w();
                        responseCallback.b(MediaCallFactory.MediaCall.this, MediaCallFactory.MediaCall.this.wrapResponseBody(response, snapshotGuard));
                    }
                });
            } catch (Exception e) {
                // Synchronous failures from newHttpCall, such as cancellation or a rejected
                // scheme, are routed to the callback.
                propagateFailure(snapshotGuard, responseCallback, e);
            }
        }

        public final void followRedirectAsync(Coroutines.CloseableResource snapshotGuard, S3.f_2 responseCallback, S3.z_2 request, int redirectCount) {
            fetchAsync(snapshotGuard, responseCallback, request, redirectCount);
        }

        /**
         * Releases the watch, then maps the error. A timeout becomes SocketTimeoutException, an
         * IOException passes through unchanged, and anything else is wrapped as "Media
         * authorization failed".
         */
        public final void propagateFailure(Coroutines.CloseableResource snapshotGuard, S3.f_2 responseCallback, Exception error) {
            this.timeout.w();
            if (snapshotGuard != null) {
                snapshotGuard.close();
            }
            IOException failure;
            if (this.timedOut) {
                failure = new SocketTimeoutException("Media headers timeout");
                failure.initCause(error);
            } else if (error instanceof IOException) {
                failure = (IOException) error;
            } else {
                failure = new IOException("Media authorization failed", error);
            }
            responseCallback.a(this, failure);
        }

        /**
         * A null watch returns the response untouched. A missing body releases the watch at once.
         */
        public final S3.B_2 wrapResponseBody(S3.B_2 response, final Coroutines.CloseableResource snapshotGuard) {
            if (snapshotGuard == null) {
                return response;
            }
            S3.C_2 body = response.b();
            if (body == null) {
                snapshotGuard.close();
                return response;
            }
            return response.x().b(new WrappedResponseBody(body, f4.n_2.b(new SnapshotReleasingSource(snapshotGuard, body.g())))).c();
        }

        public final S3.e_2 newHttpCall(S3.z_2 request) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
            if (this.canceled.get()) {
                throw new IOException("Media request cancelled");
            }
            // This throws IllegalArgumentException rather than IOException, so on the async path
            // it reaches the callback as "Media authorization failed".
            if (!request.i().j()) {
                throw new IllegalArgumentException("媒体连接必须使用HTTPS");
            }
            // With shortTimeout, a new client is derived from the factory client on every hop with
            // a 5-second value. Otherwise the factory client is used as is.
            S3.x_2 securedClient = shortTimeout ? getClient(MediaCallFactory.this).z().f(5L, TimeUnit.SECONDS).c() : getClient(MediaCallFactory.this);
            S3.x_2 pinnedClient = PinningManager.buildPinnedClient(securedClient, request.i().toString(), getClassification(MediaCallFactory.this).pinPolicy());
            // Only THIRD_PARTY GET and HEAD requests get the R(true) variant. Other methods and
            // classifications use pinnedClient unchanged.
            S3.x_2 readClient = (getClassification(MediaCallFactory.this) == MediaClassification.THIRD_PARTY && m3.S_2.g(new String[]{"GET", "HEAD"}).contains(request.g())) ? pinnedClient.z().R(true).c() : pinnedClient;
            S3.e_2 call = readClient.a(request);
            this.activeCall = call;
            // Re-check after publishing, in case cancel() ran before activeCall was set.
            if (this.canceled.get()) {
                call.cancel();
            }
            return call;
        }

        // Returns the follow-up request for a redirect response, or null when the response is final.
        // Credentials are not forwarded to another host or port.
        public final S3.z_2 buildRedirectRequest(S3.B_2 response, int redirectCount) throws IOException {
            // Any other status, including 304, is returned as the final response.
            if (!m3.S_2.g(new Integer[]{301, 302, 303, 307, 308}).contains(Integer.valueOf(response.h()))) {
                return null;
            }
            // Hops 0 to 4 may redirect. A redirect arriving on the sixth hop throws.
            if (redirectCount >= 5) {
                throw new IOException("Media redirect limit");
            }
            String header = S3.B_2.n(response, "Location", null, 2, null);
            if (header == null) {
                throw new IOException("Invalid media redirect");
            }
            // Location is resolved against the current URL, so relative targets work. Unparseable
            // targets give null.
            S3.u_2 target = response.E().i().r(header);
            if (target == null) {
                throw new IOException("Invalid media redirect");
            }
            // The same HTTPS rule applies to redirect targets. This failure is an
            // IllegalArgumentException, so it skips markFailed in b().
            if (!target.j() || !z3.o_2.a(target.v(), "") || !z3.o_2.a(target.n(), "")) {
                throw new IllegalArgumentException("媒体跳转必须使用HTTPS");
            }
            // The new request keeps the original method and headers. Only the URL changes.
            S3.z_2.a_2 builder = response.E().h().i(target);
            if (!z3.o_2.a(target.i(), response.E().i().i()) || target.o() != response.E().i().o()) {
                builder.h("Authorization");
                builder.h("Cookie");
                builder.h("Proxy-Authorization");
            }
            return builder.b();
        }

        public final f4.c_2 getTimeout() {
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

        public Companion(z3.g_2 marker) {
            this();
        }
    }
}
