/*
 * Downloads a signed discovery configuration from the endpoints named in a verified TXT record,
 * pinning TLS per endpoint and checking the downloaded bytes before returning them. fetch first
 * verifies the record and derives a hex digest that names the configuration. It then tries each
 * endpoint in order under one shared eight-second budget, giving each attempt its own pinned
 * client with timeouts cut to the time left. Transient network and TLS failures move on to the
 * next endpoint, while a non-transient TLS failure, an unavailable-configuration signal or an
 * error that PinningManager rethrows ends the whole fetch. The clock and trust source are called
 * again for every endpoint.
 */
package app.media;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

public final class DiscoveryConfigFetcher {
    /**
     * Starting client; each endpoint gets a pinned client derived from it by
     * SslErrors.newPinnedClient.
     */
    public final OkHttpClient baseClient;
    /**
     * Returns the current time as a Number; fetch reads it as a long for origin resolution and
     * again for the rotation check.
     */
    public final Function0 clock;
    /**
     * Supplies the TlsPinConfig passed to each pinned client; invoked once per endpoint attempt.
     */
    public final Function0 privateRoots;
    public DiscoveryConfigFetcher(
        OkHttpClient base,
        Function0 clock,
        Function0 privateRoots
    ) {
        this.baseClient = base;
        this.clock = clock;
        this.privateRoots = privateRoots;
    }
    /*synthetic*/ public DiscoveryConfigFetcher(OkHttpClient base, Function0 clock, Function0 privateRoots, int mask, DefaultConstructorMarker marker) {
        // Each set bit in mask replaces one argument with a default: 1 gives a client with no
        // proxy and DohResolver for DNS, 2 gives SecondsClock, 4 gives DefaultTrustSource. For
        // example mask 6 keeps the given client but uses both default suppliers.
        this(((mask & 1) != 0) ? new OkHttpClient.Builder().proxy(Proxy.NO_PROXY).dns(new DohResolver()).build() : base,
            ((mask & 2) != 0) ? SecondsClock.INSTANCE : clock,
            ((mask & 4) != 0) ? DefaultTrustSource.instance : privateRoots);
    }
    public final byte[] fetch(String txt, byte[] expectedPublicKey, long serial, long expiration, String acceptedDigest) {
        try {
            // The same verifier checks the record here and the downloaded body later, so both
            // checks use expectedPublicKey.
            PinVerifier verifier = new PinVerifier(expectedPublicKey);
            VerifiedPayload verified = verifier.verifySingle(txt, serial, expiration);
            byte[] discoveryKey = new DiscoveryVerifier(expectedPublicKey).parseBootstrap(txt).getDigest();
            // The bootstrap digest, written as lowercase hex with two digits per byte, names the
            // configuration in the request path; a digest starting with bytes 0x0a, 0xff gives a
            // path segment starting "0aff".
            String discoveryDigest = ArraysKt.joinToString(discoveryKey, "", "", "", -1, "...", KeyHexFormatter.instance);
            // All candidates share one eight-second deadline.
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(8L);
            // Holds the most recent retryable failure, which is thrown after the loop if no
            // endpoint succeeds.
            IOException lastFailure = null;
            for (String endpoint : (List<String>) verified.getEndpoints()) {
                long remainingMillis = TimeUnit.NANOSECONDS.toMillis(deadline - System.nanoTime());
                // Checked before each attempt, so once the budget is spent the remaining endpoints
                // are skipped rather than tried with a zero timeout, which OkHttp treats as no
                // timeout at all.
                if (remainingMillis <= 0L) {
                    break;
                }
                long now = ((Number) clock.invoke()).longValue();
                // resolveOrigin returns a pair: the first part identifies the origin in error
                // reports, the second is the list handed to the pinned client.
                final kotlin.Pair target = verified.getPolicy().resolveOrigin(endpoint, "api", now);
                // Timeouts are capped by the time left: with 2500 ms remaining both connect and
                // read get 2500 ms; with 7000 ms remaining they get 4000 and 3000 ms.
                OkHttpClient client = SslErrors.newPinnedClient(baseClient, endpoint, (List) target.getSecond(), ((TlsPinConfig) privateRoots.invoke())).connectTimeout(Math.min(4000L, remainingMillis), TimeUnit.MILLISECONDS).readTimeout(Math.min(3000L, remainingMillis), TimeUnit.MILLISECONDS).build();
                try {
                    Request request = new Request.Builder().url(endpoint + "/api/v1/discovery/config/" + discoveryDigest).header("Accept", "application/octet-stream").build();
                    Response response = client.newCall(request).execute();
                    Throwable failure = null;
                    try {
                        // Any status other than 200 becomes a plain IOException, so it falls to
                        // the IOException handler below and, unless that rethrows, the next
                        // endpoint is tried.
                        if (response.code() != 200) {
                            throw new IOException("configuration unavailable");
                        }
                        String contentType = response.header("Content-Type");
                        // Only the trimmed part before any ';' is compared, so
                        // "application/octet-stream; charset=x" is accepted, while a missing
                        // header gives null and fails the exact, case-sensitive match below.
                        String mediaType = (contentType == null) ? null : StringsKt.substringBefore(contentType, ';', contentType);
                        if (mediaType != null) {
                            mediaType = StringsKt.trim((CharSequence) mediaType).toString();
                        }
                        if (!Intrinsics.areEqual(mediaType, "application/octet-stream")) {
                            throw new ServiceNotReadyException();
                        }
                        ResponseBody responseBody = response.body();
                        BufferedSource source;
                        if (responseBody == null || (source = responseBody.source()) == null) {
                            throw new IOException("empty configuration");
                        }
                        // A body of 131141 bytes or more is refused.
                        if (source.request(131141L)) {
                            throw new ServiceNotReadyException();
                        }
                        // Reached only when the source ran out before 131141 bytes, so the body
                        // read here is at most 131140 bytes.
                        byte[] body = source.readByteArray();
                        try {
                            // Lets the ServiceConfigUnavailableException handler below compile.
                            if (false) {
                                throw (ServiceConfigUnavailableException) null;
                            }
                            // The rotation check takes a fresh clock reading rather than the one
                            // used for origin resolution; any failure other than
                            // ServiceConfigUnavailableException becomes ServiceNotReadyException.
                            verifier.verifyRotation(txt, body, ((Number) clock.invoke()).longValue(), expiration, acceptedDigest);
                        } catch (ServiceConfigUnavailableException exception) {
                            throw exception;
                        } catch (Exception exception) {
                            throw new ServiceNotReadyException();
                        }
                        return body;
                    } catch (Throwable thrown) {
                        failure = thrown;
                        throw thrown;
                    } finally {
                        // Closes the response on every path, including the successful return of
                        // body.
                        CloseableKt.closeFinally(response, failure);
                    }
                } catch (ServiceConfigUnavailableException exception) {
                    // Rethrown at once so it is never recorded as a retryable failure.
                    throw exception;
                } catch (SSLException exception) {
                    if (SslErrors.isTransientSslError(exception)) {
                        lastFailure = exception;
                    } else {
                        // A non-transient TLS failure abandons all remaining endpoints and reports
                        // the origin id and the policy revision.
                        throw new ConnectionVerifyException("tls_invalid", ((TransportOrigin) target.getFirst()).id(), verified.getPolicy().getRevision());
                    }
                } catch (IOException exception) {
                    // Recorded before the pinning check, so a failure that is not rethrown is kept
                    // and the loop moves on.
                    lastFailure = exception;
                    PinningManager.rethrowIfPinningError(exception);
                }
            }
            // Nothing was recorded when the endpoint list was empty or the budget ran out before
            // the first attempt; both cases report the deadline message.
            if (lastFailure == null) {
                lastFailure = new IOException("configuration deadline exceeded");
            }
            throw lastFailure;
        } catch (Throwable thrown) {
            // Every exception, including checked ones from the verifiers and the network call,
            // leaves fetch unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
