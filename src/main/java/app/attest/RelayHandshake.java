/*
 * Static helpers used around relay session negotiation and API requests. negotiate walks endpoint
 * lists from a resolver and classifies each handshake failure. That decides whether to report the
 * endpoint, try the next one, re-resolve once, or stop. requestWithRegion adds a _geo proof to
 * region-scoped API paths; when the server asks for region verification, it gets a proof through a
 * caller callback and repeats the request once. isRetryable, isTransientPrivateError and
 * isRetryableRequest share one classification of network and status errors, and parseThrottleInfo
 * turns an error body into a bounded BusinessException.
 */
package app.attest;

import app.media.PinningManager;
import app.media.EndpointResolution;
import app.media.PrivateSecurityException;
import app.media.RelayPolicy;
import app.media.RetryPolicy;
import app.media.ServiceNotReadyException;
import app.media.ServiceRequestException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Set;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RelayHandshake {

    /**
     * These are the first path segments after /api/v1/ that isRegionScopedPath accepts; matching
     * is exact and case-sensitive.
     */
    public static final Set allowedEndpoints = SetsKt.setOf("region-access", "anime", "home", "home-start", "browse", "dramas", "episodes", "channels", "filters", "rankings", "search", "search-popularity", "search-click", "library", "likes", "favorites", "history", "progress");

    /**
     * Returns false when the document has no private_relays object or when RelayPolicy throws on
     * it; otherwise RelayPolicy's own verdict is returned.
     */
    public static final boolean hasPrivateRelays(JSONObject negotiateDoc) {
        Intrinsics.checkNotNullParameter(negotiateDoc, "negotiateDoc");
        JSONObject pr = negotiateDoc.optJSONObject("private_relays");
        if (pr == null) {
            return false;
        }
        Boolean bool;
        try {
            // second argument left to its default value
            bool = RelayPolicy.acceptEnvelope$default(RelayPolicy.INSTANCE, pr, 0L, 2, null);
        } catch (Throwable e) {
            bool = Boolean.FALSE;
        }
        return bool.booleanValue();
    }

    public static final void addPrivateCaCap(JSONObject challenge, JSONObject proof, boolean privateRequired) throws JSONException {
        Intrinsics.checkNotNullParameter(challenge, "challenge");
        Intrinsics.checkNotNullParameter(proof, "proof");
        // A missing private_relays_version reads as 0, so the capability is added only when the
        // caller requires it and the challenge advertises version 1 or later.
        if (privateRequired && challenge.optInt("private_relays_version", 0) >= 1) {
            proof.put("private_ca_cap", 1);
        }
    }

    /**
     * When force is true, policyChanged is never invoked and the result is false.
     */
    public static final boolean needsRefresh(boolean force, Function0<Boolean> policyChanged) {
        Intrinsics.checkNotNullParameter(policyChanged, "policyChanged");
        return !force && policyChanged.invoke().booleanValue();
    }

    public static final JSONObject requestWithRegion(String path, String cachedRegion, Function1<? super String, JSONObject> exchange, Function3<? super String, ? super String, ? super String, String> verify) {
        try {
            Intrinsics.checkNotNullParameter(path, "path");
            Intrinsics.checkNotNullParameter(cachedRegion, "cachedRegion");
            Intrinsics.checkNotNullParameter(exchange, "exchange");
            Intrinsics.checkNotNullParameter(verify, "verify");
            // A region applies only to paths that isRegionScopedPath accepts. Otherwise it is
            // cleared, so no _geo is appended and verify later receives an empty region.
            if (!isRegionScopedPath(path) || cachedRegion.length() <= 0) {
                cachedRegion = "";
            }
            String target = cachedRegion.length() > 0 ? appendGeoParam(path, cachedRegion) : path;
            try {
                JSONObject response = exchange.invoke(target);
                // Verification is retried only for the exact /api/v1/region-access path (query
                // ignored) with code region_verification_required and a non-blank challenge; a
                // missing endpoint field then throws JSONException.
                if (Intrinsics.areEqual(StringsKt.substringBefore(path, '?', path), "/api/v1/region-access")
                        && Intrinsics.areEqual(response.optString("code"), "region_verification_required")) {
                    String challenge = response.optString("challenge");
                    if (!StringsKt.isBlank(challenge)) {
                        String challengeValue = response.getString("challenge");
                        String endpoint = response.getString("endpoint");
                        // The proof is appended to the original path, not to target, so the retry
                        // carries a single _geo value; a failure of this second exchange is not
                        // retried again.
                        return exchange.invoke(appendGeoParam(path, verify.invoke(cachedRegion, challengeValue, endpoint)));
                    }
                }
                return response;
            } catch (ChallengeRejectedException verification) {
                if (StringsKt.isBlank(verification.getChallenge())) {
                    throw verification;
                }
                return exchange.invoke(appendGeoParam(path, verify.invoke(cachedRegion, verification.getChallenge(), verification.getEndpoint())));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks run in order. Pinning errors go to PinningManager first. An SSLException, though it
     * is an IOException, is never retried, while any other IOException is. Otherwise only a
     * ServiceRequestException with status 502, 503 or 504 counts. A null throwable reaches
     * contains(null) and returns false.
     */
    public static final boolean isRetryable(Throwable throwable) {
        if (throwable != null) {
            PinningManager.rethrowIfPinningError(throwable);
        }
        if (throwable instanceof SSLException) {
            return false;
        }
        if (!(throwable instanceof IOException)) {
            Set retryableCodes = SetsKt.setOf((Object[]) new Integer[]{502, 503, 504});
            ServiceRequestException requestError = throwable instanceof ServiceRequestException ? (ServiceRequestException) throwable : null;
            if (!CollectionsKt.contains(retryableCodes, requestError != null ? Integer.valueOf(requestError.getStatusCode()) : null)) {
                return false;
            }
        }
        return true;
    }

    public static final boolean isRegionScopedPath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Example: /api/v1/search/hot?x=1 gives plainPath /api/v1/search/hot, rest search/hot and
        // segment search, which is allowed; /api/v2/search fails the prefix test.
        String plainPath = StringsKt.substringBefore(path, '?', path);
        if (!plainPath.startsWith("/api/v1/")) {
            return false;
        }
        String rest = StringsKt.removePrefix(plainPath, "/api/v1/");
        return allowedEndpoints.contains(StringsKt.substringBefore(rest, '/', rest));
    }

    /**
     * Returns the handshake result of the first endpoint that succeeds, after passing it to
     * succeeded. At most two passes run, each with a fresh resolve(), and a false active before
     * any attempt throws CancellationException. If nothing succeeds, the last error is thrown, or
     * an IllegalStateException when no attempt was made at all.
     */
    public static final Object negotiate(Function0<EndpointResolution> resolve, Function0<Boolean> active, Function2<? super String, ? super EndpointResolution, ? extends String> handshake, Function1<? super String, Unit> failed, Function3<? super String, ? super EndpointResolution, ? super String, Unit> succeeded, Function0<Unit> throttled, Function2<? super String, ? super PrivateSecurityException, Unit> privateFailed) {
        try {
            Intrinsics.checkNotNullParameter(resolve, "resolve");
            Intrinsics.checkNotNullParameter(active, "active");
            Intrinsics.checkNotNullParameter(handshake, "handshake");
            Intrinsics.checkNotNullParameter(failed, "failed");
            Intrinsics.checkNotNullParameter(succeeded, "succeeded");
            Intrinsics.checkNotNullParameter(throttled, "throttled");
            Intrinsics.checkNotNullParameter(privateFailed, "privateFailed");
            Throwable transientError = null;
            for (int pass = 0; pass < 2; pass++) {
                EndpointResolution plan = resolve.invoke();
                for (String origin : (java.util.List<String>) plan.getEndpoints()) {
                    if (!active.invoke().booleanValue()) {
                        throw new CancellationException();
                    }
                    String result = null;
                    try {
                        result = handshake.invoke(origin, plan);
                        transientError = null;
                    } catch (Throwable e) {
                        transientError = e;
                    }
                    // On the first pass, a transient private error drops the remaining endpoints
                    // without reporting any failure; the check after this loop then starts pass 1.
                    if (pass == 0 && transientError != null && isTransientPrivateError(transientError)) {
                        break;
                    }
                    if (transientError != null) {
                        PinningManager.rethrowIfPinningError(transientError);
                    }
                    // A PrivateSecurityException is reported to both privateFailed and failed,
                    // then the next endpoint is tried.
                    if (transientError instanceof PrivateSecurityException) {
                        privateFailed.invoke(origin, (PrivateSecurityException) transientError);
                        failed.invoke(origin);
                    } else {
                        // HandshakeAbortException ends negotiation at once without reporting the
                        // endpoint.
                        if (transientError instanceof HandshakeAbortException) {
                            throw transientError;
                        }
                        ServiceRequestException serviceRequestException = transientError instanceof ServiceRequestException ? (ServiceRequestException) transientError : null;
                        // HTTP 429 calls throttled and ends negotiation; no further endpoints are
                        // tried.
                        if (serviceRequestException != null && serviceRequestException.getStatusCode() == 429) {
                            throttled.invoke();
                            Intrinsics.checkNotNull(transientError);
                            throw transientError;
                        }
                        // Network errors and 502, 503 or 504 responses mark the endpoint failed.
                        // Any other error except cancellation leaves it unreported, and the loop
                        // moves to the next endpoint.
                        if (!(transientError instanceof IOException)) {
                            Set retryableCodes = SetsKt.setOf((Object[]) new Integer[]{502, 503, 504});
                            ServiceRequestException serviceRequestException2 = transientError instanceof ServiceRequestException ? (ServiceRequestException) transientError : null;
                            if (CollectionsKt.contains(retryableCodes, serviceRequestException2 != null ? Integer.valueOf(serviceRequestException2.getStatusCode()) : null)) {
                                failed.invoke(origin);
                            }
                        } else {
                            failed.invoke(origin);
                        }
                        if (transientError instanceof CancellationException) {
                            throw transientError;
                        }
                        if (transientError == null) {
                            succeeded.invoke(origin, plan, result);
                            return result;
                        }
                    }
                }
                // A transient private error from pass 0 always earns pass 1. Otherwise pass 1 runs
                // only when pass 0's last error is retryable, after failed is called with an empty
                // origin. For example, three endpoints all answering 503 give three failed calls,
                // then failed(""), then a second pass.
                if (pass == 0 && transientError != null && isTransientPrivateError(transientError)) {
                    continue;
                } else if (pass != 0 || !isRetryable(transientError)) {
                    break;
                } else {
                    failed.invoke("");
                }
            }
            if (transientError == null) {
                // Reached only when no endpoint was attempted in either pass, for example when
                // every endpoint list was empty.
                transientError = new IllegalStateException("会话协商失败");
            }
            throw transientError;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Object negotiate$default(Function0<EndpointResolution> resolve, Function0<Boolean> active, Function2<? super String, ? super EndpointResolution, ? extends String> handshake, Function1<? super String, Unit> failed, Function3<? super String, ? super EndpointResolution, ? super String, Unit> succeeded, Function0<Unit> throttled, Function2<? super String, ? super PrivateSecurityException, Unit> privateFailed, int mask, Object marker) {
        // Bit 0x40 marks the seventh argument as omitted, in which case EndpointEvictor blocks
        // endpoints on private failures.
        return negotiate(resolve, active, handshake, failed, succeeded, throttled, (mask & 0x40) != 0 ? EndpointEvictor.INSTANCE : privateFailed);
    }

    /**
     * Never fails on a bad body: unparseable JSON is treated as an absent body, and every number
     * read from it is clamped to a fixed range.
     */
    public static final BusinessException parseThrottleInfo(int status, String rawBody) {
        Intrinsics.checkNotNullParameter(rawBody, "rawBody");
        JSONObject body;
        try {
            body = new JSONObject(rawBody);
        } catch (Throwable e) {
            body = null;
        }
        int cooldownSeconds = body != null ? RangesKt.coerceIn(body.optInt("cooldown_seconds", 0), 0, 3600) : 0;
        Long retryAfter = null;
        if (body != null && body.has("retry_after_seconds") && !body.isNull("retry_after_seconds")) {
            long value = body.optLong("retry_after_seconds", 0L);
            if (value > 0L) {
                retryAfter = RangesKt.coerceAtMost(value, 3600L);
            }
        }
        // A 429 falls back to the cooldown or to 60 seconds, and other statuses to 0; a positive
        // retry_after_seconds, capped at 3600, overrides both. Example: 429 with cooldown_seconds
        // 7200 gives cooldown 3600 and delay 3600; 503 with retry_after_seconds 9000 gives delay
        // 3600 and the last flag true.
        long retryDelay = status == 429 ? (cooldownSeconds > 0 ? cooldownSeconds : 60L) : 0L;
        if (retryAfter != null) {
            retryDelay = retryAfter;
        }
        String code = body != null ? body.optString("code") : null;
        // Trimmed and cut to 64 characters here and to 300 for error; a missing field gives an
        // empty string.
        String codeText = StringsKt.take(StringsKt.trim(code == null ? "" : code).toString(), 64);
        String error = body != null ? body.optString("error") : null;
        String errorText = StringsKt.take(StringsKt.trim(error != null ? error : "").toString(), 300);
        int maxRetries = body != null ? RangesKt.coerceIn(body.optInt("max_retries", 0), 0, 20) : 0;
        int attemptsUsed = body != null ? RangesKt.coerceIn(body.optInt("attempts_used", 0), 0, 100) : 0;
        long cooldownUntil = body != null ? RangesKt.coerceAtLeast(body.optLong("cooldown_until", 0L), 0L) : 0L;
        return new BusinessException(status, retryDelay, codeText, errorText, cooldownSeconds, maxRetries, attemptsUsed, cooldownUntil, retryAfter != null);
    }

    public static final boolean isTransientPrivateError(Throwable error) {
        // Only ServiceNotReadyException counts, and only while PinningManager reports an enforced
        // configuration that is not suspended.
        return (error instanceof ServiceNotReadyException) && PinningManager.hasEnforcedConfig() && !PinningManager.isSuspended();
    }

    public static final boolean isRetryableRequest(String method, Exception error) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(error, "error");
        // The method test is exact and case-sensitive, so anything but "GET" returns false.
        return Intrinsics.areEqual("GET", method) && (RetryPolicy.isRetryableError(error) || isTransientPrivateError(error));
    }

    public static final String appendGeoParam(String path, String proof) throws UnsupportedEncodingException {
        StringBuilder sb;
        // Uses & when the path already has a query. For example, /api/v1/home?x=1 with proof "a b"
        // yields /api/v1/home?x=1&_geo=a+b, since URLEncoder uses form encoding. An existing _geo
        // is not removed.
        if (StringsKt.contains(path, '?', false)) {
            sb = new StringBuilder();
            sb.append(path);
            sb.append('&');
        } else {
            sb = new StringBuilder();
            sb.append(path);
            sb.append('?');
        }
        sb.append("_geo=");
        sb.append(URLEncoder.encode(proof, "UTF-8"));
        return sb.toString();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
