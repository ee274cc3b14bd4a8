/*
 * Holds process-wide certificate-pinning state and builds OkHttp clients that enforce it for a
 * given URL and feature. New public pin policies arrive through setPinConfig and enforceConfig
 * under the write lock, while the network interceptors hold the read lock across each request, so
 * a config change waits for in-flight exchanges. Each interceptor re-resolves the URL against the
 * current config and throws SecurityConfigStaleException when it no longer matches what the client
 * was built with. Pin failures go through reportPinError or reportLeaseError, which record the
 * failure, run the registered callbacks and rethrow. Private relay leases from RelayPolicy are
 * tried before public pins, and thread-local guards and overrides narrow or retarget checks for
 * the calling thread only.
 */
package app.media;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * All state is static, so every caller in the class loader shares one configuration, one set of
 * failure flags and one executor.
 */
public final class PinningManager {
    public static final PinningManager INSTANCE = new PinningManager();
    /**
     * Features whose (origin, feature) keys mergePins carries over between revisions and
     * isUnlistedOriginAllowed looks up.
     */
    public static final Set pinnedFeatures = kotlin.collections.SetsKt.setOf(new String[] { "media", "playback_resolve", "update" });
    /**
     * Single daemon thread that runs the 20-second call-cancel tasks scheduled by both network
     * interceptors.
     */
    public static final ScheduledThreadPoolExecutor executor;
    /**
     * Fair read/write lock: setPinConfig and enforceConfig take the write side; network
     * interceptors, isLeaseValid and runIfPinned take the read side, the interceptors for the
     * whole network exchange.
     */
    public static final ReentrantReadWriteLock lock;
    /**
     * kotlin.Pair(origin, feature) keys built by mergePins; replaced by an empty set when the
     * config is cleared.
     */
    public static volatile Set pinnedHashes;
    /**
     * Current public pin policy; null makes buildPinnedClient report "pin_missing" and makes
     * verifyPinnedChain throw ServiceNotReadyException.
     */
    public static volatile TransportPolicy pinConfig;
    /**
     * While non-null, throwIfUnavailable rejects every pinned request; set by enforceConfig,
     * cleared by setPinConfig with a revision at least as high, or with null.
     */
    public static volatile TransportPolicy enforcedConfig;
    /**
     * Set by reportPinError; afterwards only URLs matching the thread's originGuard pass the
     * pinned checks, and the lease queries return null or false.
     */
    public static volatile boolean pinningFailed;
    /**
     * Set by suspendPinning and cleared by any accepted setPinConfig.
     */
    public static volatile boolean suspended;
    /**
     * Last error recorded by notifyErrorHandlers while an enforced config is active;
     * throwIfUnavailable rethrows it.
     */
    public static volatile ConnectionVerifyException lastError;
    public static volatile kotlin.jvm.functions.Function0 updateAction;
    /**
     * Each of these three flags lets one compareAndSet winner run its callback round until the
     * flag is reset.
     */
    public static final AtomicBoolean errorNotified;
    public static final AtomicBoolean updateNotified;
    public static final AtomicBoolean failureNotified;
    /**
     * Origin string set by runWithOriginGuard for the current thread; lets that origin's
     * "/client/request" through after pinning has failed.
     */
    public static final ThreadLocal originGuard;
    /**
     * Origin string set by runWithPin for the current thread; restricts buildPinnedClient to that
     * origin and makes reportPinError rethrow without marking failure.
     */
    public static final ThreadLocal actionGuard;
    public static volatile kotlin.jvm.functions.Function0 failureAction;
    public static volatile kotlin.jvm.functions.Function1 errorHandler;
    public static volatile kotlin.jvm.functions.Function1 pinFailureHandler;
    /**
     * Per-thread expected public-policy revision, set by runWithOverrides and checked in
     * buildPinnedClient.
     */
    public static final ThreadLocal versionOverride;
    /**
     * Per-thread expected lease revision, set by runWithOverrides and checked in
     * buildLeasedClient.
     */
    public static final ThreadLocal timestampOverride;
    public static final int $stable;

    static {
        ScheduledThreadPoolExecutor executor2 = new ScheduledThreadPoolExecutor(1, runnable -> newThread(runnable));
        // Without this, each cancelled 20-second task would stay queued until its delay ran out,
        // so busy traffic would pile them up.
        executor2.setRemoveOnCancelPolicy(true);
        executor = executor2;
        lock = new ReentrantReadWriteLock(true);
        pinnedHashes = kotlin.collections.SetsKt.emptySet();
        errorNotified = new AtomicBoolean(false);
        updateNotified = new AtomicBoolean(false);
        failureNotified = new AtomicBoolean(false);
        originGuard = new ThreadLocal();
        actionGuard = new ThreadLocal();
        versionOverride = new ThreadLocal();
        timestampOverride = new ThreadLocal();
        $stable = 8;
    }

    /**
     * Walks at most 8 links of the cause chain, starting with th itself; if any link is one of the
     * three listed types the original th is rethrown, not the matching cause, otherwise the method
     * returns and the caller handles th. The cap also ends chains that loop through more than one
     * exception, which CauseExtractor alone does not stop.
     */
    public static final void rethrowIfPinningError(Throwable th) {
        try {
            for (Iterator iterator = kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.generateSequence(th, CauseExtractor.INSTANCE), 8).iterator(); iterator.hasNext();) {
                Throwable th2 = (Throwable) iterator.next();
                if ((th2 instanceof ConnectionVerifyException) || (th2 instanceof ServiceNotReadyException) || (th2 instanceof SecurityConfigStaleException)) {
                    throw th;
                }
            }
        } catch (Throwable undeclared) {
            // The catch covers the throw inside the loop, so th passes through unchanged, checked
            // or not, without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Bit 2 of the mask marks the second argument as omitted and replaces it with the current
     * epoch time in seconds; e.g. mask 2 turns isLeaseValid(7, x) into isLeaseValid(7, now).
     */
    public static boolean isLeaseValid$default(PinningManager instance, long n, long n2, int n3, Object object) {
        if ((n3 & 2) != 0) {
            n2 = System.currentTimeMillis() / 1000;
        }
        return instance.isLeaseValid(n, n2);
    }

    /**
     * Bit 1 of the mask replaces the timestamp with the current epoch time in seconds.
     */
    public static TransportAcceptance getLease$default(PinningManager instance, long n, int n2, Object object) {
        if ((n2 & 1) != 0) {
            n = System.currentTimeMillis() / 1000;
        }
        return instance.getLease(n);
    }

    public static final ScheduledThreadPoolExecutor getExecutor() {
        return PinningManager.executor;
    }

    public static final ReentrantReadWriteLock getLock() {
        return PinningManager.lock;
    }

    public static final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "transport-header-lease");
        thread.setDaemon(true);
        return thread;
    }

    /**
     * The enforced-config check comes first, so its recorded error wins over the suspended state;
     * with no recorded error both cases throw ServiceNotReadyException.
     */
    public final void throwIfUnavailable() {
        try {
            if (PinningManager.enforcedConfig != null) {
                IOException lastError2 = PinningManager.lastError;
                throw lastError2 == null ? new ServiceNotReadyException() : lastError2;
            }
            if (PinningManager.suspended) {
                throw new ServiceNotReadyException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * True only when this thread has an originGuard and the URL is exactly that origin's
     * "/client/request" with no query. HttpUrl.get throws on a malformed URL.
     */
    public final boolean isOriginMatching(String url) {
        String originHost = (String) PinningManager.originGuard.get();
        if (originHost == null) {
            return false;
        }
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.get(url);
        if (!kotlin.jvm.internal.Intrinsics.areEqual(parsed.encodedPath(), "/client/request") || parsed.query() != null) {
            return false;
        }
        String actualHost = kotlin.text.StringsKt.trimEnd(parsed.newBuilder().encodedPath("/").build().toString(), new char[]{'/'});
        return kotlin.jvm.internal.Intrinsics.areEqual(actualHost, originHost);
    }

    /**
     * Re-resolves the lease for the URL and compares it with the lease the client was built from;
     * a different revision or pin set means the config moved under the client. Pins are compared
     * as sets, so order and duplicates do not count.
     */
    public final void verifyLeaseConnection(TrustState.Authorized policy, String url, String feature) {
        try {
            throwIfUnavailable();
            if (PinningManager.pinningFailed && !isOriginMatching(url)) {
                failWithUnknownError();
                throw new kotlin.KotlinNothingValueException();
            }
            // Mask 4 leaves the third argument at its default; only url and feature are passed.
            TrustState state = RelayPolicy.resolve$default(RelayPolicy.INSTANCE, url, feature, 0L, 4, null);
            if (state instanceof TrustState.Authorized) {
                TrustState.Authorized callerIdentifier = (TrustState.Authorized) state;
                if (callerIdentifier.getRevision() != policy.getRevision() || !kotlin.jvm.internal.Intrinsics.areEqual(kotlin.collections.CollectionsKt.toSet(callerIdentifier.getPins()), kotlin.collections.CollectionsKt.toSet(policy.getPins()))) {
                    throw new SecurityConfigStaleException();
                }
            } else if (state instanceof TrustState.Expired) {
                // The lease ran out after the client was built.
                throw new ServiceConfigUnavailableException();
            } else if (state instanceof TrustState.Rejected) {
                throw ((TrustState.Rejected) state).getError();
            } else {
                // The URL is no longer under a private lease, so the leased client is out of date.
                if (kotlin.jvm.internal.Intrinsics.areEqual(state, TrustState.NotPrivate.instance)) {
                    throw new SecurityConfigStaleException();
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Public-pin counterpart of verifyLeaseConnection: resolves the URL against the current
     * pinConfig and compares mode, origin kind and pin set with the policy and resolution captured
     * when the client was built.
     */
    public final void verifyPinnedChain(TransportPolicy config, kotlin.Pair pinResolution, String url, String feature) {
        try {
            throwIfUnavailable();
            if (PinningManager.pinningFailed && !isOriginMatching(url)) {
                failWithUnknownError();
                throw new kotlin.KotlinNothingValueException();
            }
            TransportPolicy i0 = PinningManager.pinConfig;
            if (i0 == null) {
                throw new ServiceNotReadyException();
            }
            kotlin.Pair resolved;
            try {
                resolved = i0.resolveOrigin(url, feature, System.currentTimeMillis() / 1000);
            } catch (ServiceConfigUnavailableException i02) {
                if (i0.getRevision() != config.getRevision()) {
                    throw new SecurityConfigStaleException();
                }
                throw i02;
            } catch (ConnectionVerifyException error) {
                if (i0.getRevision() != config.getRevision()) {
                    throw new SecurityConfigStaleException();
                }
                reportPinError(error);
                throw new kotlin.KotlinNothingValueException();
            }
            // Any one difference counts; e.g. same mode and kind but pins {A,B} now versus {A} at
            // build time throws stale.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(i0.getMode(), config.getMode())
                    || !kotlin.jvm.internal.Intrinsics.areEqual(((TransportOrigin) resolved.getFirst()).kind(), ((TransportOrigin) pinResolution.getFirst()).kind())
                    || !kotlin.jvm.internal.Intrinsics.areEqual(kotlin.collections.CollectionsKt.toSet((Iterable) resolved.getSecond()), kotlin.collections.CollectionsKt.toSet((Iterable) pinResolution.getSecond()))) {
                throw new SecurityConfigStaleException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * True only for reason "origin_unlisted", a pinned feature, and an https origin whose (origin,
     * feature) key survives in pinnedHashes. buildPinnedClient turns that into a stale-config
     * error instead of a pin failure.
     */
    public final boolean isUnlistedOriginAllowed(String url, String feature, ConnectionVerifyException error) {
        if (!kotlin.jvm.internal.Intrinsics.areEqual(error.getReason(), "origin_unlisted")) {
            return false;
        }
        // External media shares the "media" keys.
        if (kotlin.jvm.internal.Intrinsics.areEqual(feature, "media_external")) {
            feature = "media";
        }
        if (!PinningManager.pinnedFeatures.contains(feature)) {
            return false;
        }
        String host = extractHost(url);
        if (host == null) {
            return false;
        }
        return PinningManager.pinnedHashes.contains(kotlin.TuplesKt.to(host, feature));
    }

    /**
     * Declared Void because reportPinError never returns normally.
     */
    public static final Void failWithError(PinningManager pinningManager, ConnectionVerifyException error) {
        return pinningManager.reportPinError(error);
    }

    public static final Void failWithLeaseError(PinningManager pinningManager, String str, PrivateSecurityException privateSecurityException) {
        return pinningManager.reportLeaseError(str, privateSecurityException);
    }

    /**
     * Mask 7 leaves all three constructor arguments at their defaults; the second throw only
     * satisfies the return type.
     */
    public static final Void failWithUnknownError() {
        PinningManager.INSTANCE.reportPinError(new ConnectionVerifyException(null, null, 0L, 7, null));
        throw new kotlin.KotlinNothingValueException();
    }

    public static final void access$verifyLeaseConnection(PinningManager pinningManager, TrustState.Authorized state, String str, String str2) {
        pinningManager.verifyLeaseConnection(state, str, str2);
    }

    public static final void access$verifyPinnedChain(PinningManager pinningManager, TransportPolicy transportPolicy, kotlin.Pair pinResult, String str, String str2) {
        pinningManager.verifyPinnedChain(transportPolicy, pinResult, str, str2);
    }

    /**
     * Runs the update callback at most once until setPinConfig resets updateNotified. A null
     * callback leaves the flag unset, so a later setUpdateAction can still fire.
     */
    public final void runUpdateAction() {
        kotlin.jvm.functions.Function0 callback = PinningManager.updateAction;
        if (callback == null) {
            return;
        }
        if (PinningManager.updateNotified.compareAndSet(false, true)) {
            // Callback failures are caught and discarded so they never reach the caller.
            try {
                callback.invoke();
                LibraryBridgesKt.constructor_impl(kotlin.Unit.INSTANCE);
            } catch (Throwable th2) {
                LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th2));
            }
        }
    }

    public final void setErrorHandler(kotlin.jvm.functions.Function1 function1) {
        PinningManager.errorHandler = function1;
    }

    public final void setFailureAction(kotlin.jvm.functions.Function0 function0) {
        PinningManager.failureAction = function0;
    }

    public final void setPinFailureHandler(kotlin.jvm.functions.Function1 function1) {
        PinningManager.pinFailureHandler = function1;
    }

    // Keeps (host, feature) keys that the previous enforced config covered but the new one drops, capped at 256.
    public final Set mergePins(Set original, TransportPolicy oldConfig, TransportPolicy newConfig) {
        // Older revision drops all carried keys, same revision keeps them as they are, and leaving
        // enforce mode on either side drops them.
        if (newConfig.getRevision() < oldConfig.getRevision()) {
            return kotlin.collections.SetsKt.emptySet();
        }
        if (newConfig.getRevision() == oldConfig.getRevision()) {
            return original;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(oldConfig.getMode(), "enforce") || !kotlin.jvm.internal.Intrinsics.areEqual(newConfig.getMode(), "enforce")) {
            return kotlin.collections.SetsKt.emptySet();
        }
        // Keys the new config pins itself need no carry-over.
        HashSet newStrictKeys = new HashSet();
        for (TransportOrigin byDomain : (List<TransportOrigin>) newConfig.getOrigins()) {
            for (String feature : (Set<String>) byDomain.purposes()) {
                if (PinningManager.pinnedFeatures.contains(feature)) {
                    newStrictKeys.add(kotlin.TuplesKt.to(byDomain.origin(), feature));
                }
            }
        }
        // Insertion order puts previously carried keys before the old config's keys, so trimming
        // evicts the older carry-overs first.
        LinkedHashSet mergeStrictSet = new LinkedHashSet();
        for (kotlin.Pair key : (Set<kotlin.Pair>) original) {
            if (!newStrictKeys.contains(key)) {
                mergeStrictSet.add(key);
            }
        }
        for (TransportOrigin byDomain2 : (List<TransportOrigin>) oldConfig.getOrigins()) {
            for (String feature : (Set<String>) byDomain2.purposes()) {
                if (PinningManager.pinnedFeatures.contains(feature)) {
                    kotlin.Pair oldKey = kotlin.TuplesKt.to(byDomain2.origin(), feature);
                    if (!newStrictKeys.contains(oldKey)) {
                        mergeStrictSet.add(oldKey);
                    }
                }
            }
        }
        // E.g. 300 keys lose their first 44 entries, leaving 256.
        while (mergeStrictSet.size() > 256) {
            Iterator iterator3 = mergeStrictSet.iterator();
            iterator3.next();
            iterator3.remove();
        }
        final LinkedHashSet finalSet = mergeStrictSet;
        return finalSet.isEmpty() ? kotlin.collections.SetsKt.emptySet() : Collections.unmodifiableSet((Set) finalSet);
    }

    /**
     * Pin set of the current config for the given epoch second, or null while pinning has failed,
     * is suspended, is enforced, or has no config.
     */
    public final TransportAcceptance getLease(long now) {
        if (!PinningManager.pinningFailed && !PinningManager.suspended && PinningManager.enforcedConfig == null) {
            TransportPolicy i0 = PinningManager.pinConfig;
            return i0 != null ? i0.pinSetFor(now) : null;
        }
        return null;
    }

    public static final boolean hasEnforcedConfig() {
        return PinningManager.enforcedConfig != null;
    }

    /**
     * Under the read lock, so no config write happens mid-check. Returns true when state is
     * healthy and the caller's revision differs from the current one or the current one has
     * expired; e.g. current revision 5 expiring at 1000: (5, 999) is false, (5, 1000) is true, (4,
     * 0) is true.
     */
    public final boolean isLeaseValid(long revision, long now) {
        ReentrantReadWriteLock.ReadLock r = PinningManager.lock.readLock();
        r.lock();
        try {
            if (!PinningManager.pinningFailed && !PinningManager.suspended && PinningManager.enforcedConfig == null) {
                TransportPolicy i0 = PinningManager.pinConfig;
                return i0 != null && (revision != i0.getRevision() || i0.getExpires() <= now);
            }
            return false;
        } finally {
            r.unlock();
        }
    }

    /**
     * The config is applied before the null check, so null still clears all state and only then
     * throws.
     */
    public final void setPinConfigStrict(TransportPolicy value) {
        try {
            setPinConfig(value);
            if (value == null) {
                throw new ServiceNotReadyException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The lock-free early return needs the same policy and a healthy state; a pending
     * updateNotified forces the full path so the flag gets reset.
     */
    public final void setPinConfig(TransportPolicy policy) {
        if (policy != null && kotlin.jvm.internal.Intrinsics.areEqual(policy, PinningManager.pinConfig) && PinningManager.enforcedConfig == null && !PinningManager.suspended && !PinningManager.updateNotified.get()) {
            return;
        }
        ReentrantReadWriteLock.WriteLock w = PinningManager.lock.writeLock();
        w.lock();
        try {
            TransportPolicy oldEnforced = PinningManager.enforcedConfig;
            if (policy == null) {
                // Null resets everything this method manages; pinningFailed and failureNotified
                // are left untouched here.
                PinningManager.pinnedHashes = kotlin.collections.SetsKt.emptySet();
                PinningManager.pinConfig = null;
                PinningManager.enforcedConfig = null;
                PinningManager.lastError = null;
                PinningManager.errorNotified.set(false);
                PinningManager.suspended = false;
                PinningManager.updateNotified.set(false);
            } else if (oldEnforced == null || policy.getRevision() >= oldEnforced.getRevision()) {
                TransportPolicy previousConfig = PinningManager.pinConfig;
                if (previousConfig != null) {
                    // Carry-over is computed against the outgoing config before it is replaced;
                    // the first config ever set keeps pinnedHashes as it was.
                    PinningManager.pinnedHashes = mergePins(PinningManager.pinnedHashes, previousConfig, policy);
                }
                PinningManager.pinConfig = policy;
                PinningManager.suspended = false;
                PinningManager.updateNotified.set(false);
                if (oldEnforced != null) {
                    PinningManager.enforcedConfig = null;
                    PinningManager.lastError = null;
                    PinningManager.errorNotified.set(false);
                }
            }
        } finally {
            w.unlock();
        }
    }

    public final String extractHost(String url) {
        Object result;
        try {
            String hostPort;
            okhttp3.HttpUrl parsed = okhttp3.HttpUrl.get(url);
            if (!parsed.isHttps() || parsed.username().length() > 0 || parsed.password().length() > 0) {
                hostPort = null;
            } else {
                hostPort = kotlin.text.StringsKt.trimEnd(parsed.newBuilder().encodedPath("/").query(null).fragment(null).build().toString(), new char[]{'/'});
            }
            result = LibraryBridgesKt.constructor_impl(hostPort);
        } catch (Throwable th) {
            result = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th));
        }
        return (String) (!LibraryBridgesKt.isFailure_impl(result) ? result : null);
    }

    /**
     * Rejects the lease when this thread's expected lease revision differs, then builds a relay
     * client from the lease's pins and trust store with a verifying application interceptor and a
     * locking, time-limited network interceptor.
     */
    public final okhttp3.OkHttpClient buildLeasedClient(okhttp3.OkHttpClient base, String url, String feature, TrustState.Authorized state) throws SecurityConfigStaleException {
        Number expectedTimestamp = (Long) PinningManager.timestampOverride.get();
        if (expectedTimestamp != null && expectedTimestamp.longValue() != state.getRevision()) {
            throw new SecurityConfigStaleException();
        }
        return PrivateRelayTls.INSTANCE.buildRelayClient(base, url, state.getPins(), state.getTrustStore())
                .addInterceptor(new PinningInterceptor(state, feature))
                .addNetworkInterceptor(new LeaseInterceptor(state, feature))
                .build();
    }

    /**
     * Checks run in order: availability, runWithPin restriction, failed-pinning gate, private
     * lease, then public pins. An Authorized lease wins, a Rejected one throws its error, and the
     * public path is used otherwise, including when an Expired lease is covered by the public
     * pins.
     */
    public static final okhttp3.OkHttpClient buildPinnedClient(okhttp3.OkHttpClient base, String address, String purpose) throws ConnectionVerifyException,
            ServiceConfigUnavailableException, SecurityConfigStaleException, PrivateSecurityException,
            KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        PinningManager instance4 = PinningManager.INSTANCE;
        instance4.throwIfUnavailable();
        // Inside runWithPin only that origin's "/client/request" is allowed; the error is thrown
        // directly, so pinningFailed stays unchanged.
        String targetOrigin = (String) PinningManager.actionGuard.get();
        if (targetOrigin != null) {
            okhttp3.HttpUrl u2 = okhttp3.HttpUrl.get(address);
            if (!kotlin.jvm.internal.Intrinsics.areEqual(u2.encodedPath(), "/client/request") || u2.query() != null) {
                throw new ConnectionVerifyException(null, null, 0L, 7, null);
            }
            String actualHost = kotlin.text.StringsKt.trimEnd(u2.newBuilder().encodedPath("/").build().toString(), new char[]{'/'});
            if (!kotlin.jvm.internal.Intrinsics.areEqual(actualHost, targetOrigin)) {
                throw new ConnectionVerifyException(null, null, 0L, 7, null);
            }
        }
        if (PinningManager.pinningFailed && !instance4.isOriginMatching(address)) {
            PinningManager.failWithUnknownError();
            throw new kotlin.KotlinNothingValueException();
        }
        RelayPolicy relayPolicy = RelayPolicy.INSTANCE;
        TrustState lease = RelayPolicy.resolve$default(relayPolicy, address, purpose, 0L, 4, null);
        if (lease instanceof TrustState.Authorized) {
            return instance4.buildLeasedClient(base, address, purpose, (TrustState.Authorized) lease);
        }
        if (lease instanceof TrustState.Rejected) {
            throw ((TrustState.Rejected) lease).getError();
        }
        // An expired private lease falls through to the public pins only when they cover the address.
        publicPins: {
            if (lease instanceof TrustState.Expired) {
                // Origins blocked by reportLeaseError never fall back to public pins.
                if (!relayPolicy.isBlocked(address)) {
                    TransportPolicy i0 = PinningManager.pinConfig;
                    if (i0 != null) {
                        Object obj;
                        try {
                            obj = LibraryBridgesKt.constructor_impl(i0.resolveOrigin(address, purpose, System.currentTimeMillis() / 1000));
                        } catch (Throwable th) {
                            obj = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th));
                        }
                        if (!LibraryBridgesKt.isFailure_impl(obj)) {
                            break publicPins;
                        }
                    }
                }
                throw new ServiceConfigUnavailableException();
            }
        }
        // A missing public config is reported, marking pinning failed; mask 6 keeps only the
        // reason argument.
        TransportPolicy policy = PinningManager.pinConfig;
        if (policy == null) {
            PinningManager.INSTANCE.reportPinError(new ConnectionVerifyException("pin_missing", null, 0L, 6, null));
            throw new kotlin.KotlinNothingValueException();
        }
        // This thread can demand a specific public revision through runWithOverrides.
        Number expectedRevision = (Long) PinningManager.versionOverride.get();
        if (expectedRevision != null && expectedRevision.longValue() != policy.getRevision()) {
            throw new SecurityConfigStaleException();
        }
        long endIndex = System.currentTimeMillis() / 1000;
        kotlin.Pair resolution;
        try {
            resolution = policy.resolveOrigin(address, purpose, endIndex);
        } catch (ConnectionVerifyException third6) {
            // An origin unlisted by the new revision but pinned by an older one is treated as
            // stale config so the caller refetches instead of failing.
            if (PinningManager.INSTANCE.isUnlistedOriginAllowed(address, purpose, third6)) {
                throw new SecurityConfigStaleException();
            }
            PinningManager.INSTANCE.reportPinError(third6);
            throw new kotlin.KotlinNothingValueException();
        }
        return SslErrors.newPinnedClientWithDefaults(base, address, (List) resolution.getSecond(), null, 8, null).addInterceptor(new okhttp3.Interceptor() {
            @Override
            public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
                try {
                    // Verified before the request so a config change since build time is caught
                    // early.
                    PinningManager.access$verifyPinnedChain(PinningManager.INSTANCE, policy, resolution, chain.request().url().toString(), purpose);
                    try {
                        // Lets the SSLException handler below compile.
                        if (false) {
                            throw (SSLException) null;
                        }
                        return chain.proceed(chain.request());
                    } catch (SSLException e) {
                        // Re-checked after the TLS failure so a config change during the handshake
                        // surfaces as stale rather than as a pin failure.
                        PinningManager.access$verifyPinnedChain(PinningManager.INSTANCE, policy, resolution, chain.request().url().toString(), purpose);
                        // For external media, a TLS failure counts as a pin failure only if the
                        // resolved origin is listed in the policy; otherwise the SSLException is
                        // rethrown as is.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(purpose, "media_external")) {
                            List list = policy.getOrigins();
                            if (list != null && list.isEmpty()) {
                                throw e;
                            }
                            Iterator iterator = list.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    throw e;
                                }
                            } while (!kotlin.jvm.internal.Intrinsics.areEqual(((TransportOrigin) iterator.next()).origin(), ((TransportOrigin) resolution.getFirst()).origin()));
                        }
                        // Transient TLS errors pass through without marking pinning failed.
                        if (SslErrors.isTransientSslError(e)) {
                            throw e;
                        }
                        PinningManager instance = PinningManager.INSTANCE;
                        String message;
                        String code;
                        // OkHttp's CertificatePinner reports mismatches as
                        // SSLPeerUnverifiedException with this message prefix; other TLS failures
                        // get "tls_invalid".
                        if (e instanceof SSLPeerUnverifiedException && (message = e.getMessage()) != null
                                && kotlin.text.StringsKt.startsWith(message, "Certificate pinning failure!", false)) {
                            code = "pin_mismatch";
                        } else {
                            code = "tls_invalid";
                        }
                        String nodeId = ((TransportOrigin) resolution.getFirst()).id();
                        long revision = policy.getRevision();
                        PinningManager.failWithError(instance, new ConnectionVerifyException(code, nodeId, revision));
                        throw new kotlin.KotlinNothingValueException();
                    }
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }
        }).addNetworkInterceptor(new okhttp3.Interceptor() {
            @Override
            public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
                // The read lock is held for the whole exchange, so setPinConfig and enforceConfig
                // wait until it returns or the watchdog cancels it.
                ReentrantReadWriteLock.ReadLock r = PinningManager.getLock().readLock();
                r.lock();
                okhttp3.Response result6;
                try {
                    PinningManager.access$verifyPinnedChain(PinningManager.INSTANCE, policy, resolution, chain.request().url().toString(), purpose);
                    // Cancels the call after 20 seconds; in a network interceptor proceed returns
                    // once response headers arrive, so the body read is not covered.
                    final Future future = PinningManager.getExecutor().schedule(new PinnedCallCanceller(chain), 20L, TimeUnit.SECONDS);
                    try {
                        result6 = chain.proceed(chain.request());
                    } finally {
                        // Removes the watchdog once proceed returns or throws, so it cannot cancel
                        // a finished call.
                        future.cancel(false);
                    }
                } finally {
                    r.unlock();
                }
                return result6;
            }
        }).build();
    }

    /**
     * Allowed only after pinning has failed, when the error matches the check, and when this
     * thread holds no guard yet, so calls do not nest; otherwise IllegalStateException. The guard
     * is cleared whether the action returns or throws.
     */
    public final Object runWithOriginGuard(String origin, ConnectionVerifyException error, kotlin.jvm.functions.Function0 action) {
        if (PinningManager.pinningFailed && isErrorMatchingPin(origin, error)) {
            ThreadLocal guard = PinningManager.originGuard;
            if (guard.get() == null) {
                guard.set(origin);
                Object result;
                try {
                    result = action.invoke();
                } catch (Throwable th) {
                    PinningManager.originGuard.remove();
                    throw th;
                }
                guard.remove();
                return result;
            }
        }
        throw new IllegalStateException("Check failed.");
    }

    /**
     * Runs the action with this thread limited to one origin; no nesting, and the guard is removed
     * on both exits. A refused check throws IllegalStateException.
     */
    public final Object runWithPin(String origin, TransportAcceptance value, kotlin.jvm.functions.Function0 action) {
        if (isActionAllowed(origin, value)) {
            ThreadLocal guard = PinningManager.actionGuard;
            if (guard.get() == null) {
                guard.set(origin);
                Object result;
                try {
                    result = action.invoke();
                } catch (Throwable th) {
                    PinningManager.actionGuard.remove();
                    throw th;
                }
                guard.remove();
                return result;
            }
        }
        throw new IllegalStateException("Check failed.");
    }

    /**
     * True only when pinning has not failed, the given acceptance equals the current lease, and
     * the origin resolves for "api"; any exception yields false.
     */
    public final boolean isActionAllowed(String origin, TransportAcceptance value) {
        Object outcome;
        try {
            boolean match;
            if (PinningManager.pinningFailed) {
                match = false;
            } else {
                if (kotlin.jvm.internal.Intrinsics.areEqual(getLease$default(this, 0L, 1, null), value)) {
                    TransportPolicy i0 = PinningManager.pinConfig;
                    if ((i0 != null ? i0.resolveOrigin(origin, "api", System.currentTimeMillis() / 1000) : null) == null) {
                        match = false;
                    } else {
                        match = true;
                    }
                } else {
                    match = false;
                }
            }
            outcome = LibraryBridgesKt.constructor_impl(match);
        } catch (Throwable th2) {
            outcome = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th2));
        }
        return (Boolean) (LibraryBridgesKt.isFailure_impl(outcome) ? Boolean.FALSE : outcome);
    }

    /**
     * ReadLock.tryLock ignores fairness and fails only while another thread holds the write lock,
     * so a config update makes this throw at once instead of waiting.
     */
    public final Object runIfPinned(String address, kotlin.jvm.functions.Function0 action) {
        ReentrantReadWriteLock.ReadLock r = PinningManager.lock.readLock();
        if (!r.tryLock()) {
            throw new IllegalStateException("安全配置正在更新，请稍后重试");
        }
        try {
            if (!isUpdateFromCdn(address)) {
                throw new IllegalStateException("请使用应用内安全下载，或重新检查更新配置");
            }
            // The action runs under the read lock, so config writes wait for it.
            return action.invoke();
        } finally {
            r.unlock();
        }
    }

    /**
     * At least one expectation must be positive; a non-positive one clears that override for the
     * action. Previous values are restored afterwards, so calls nest: outer (5, 0) then inner (0,
     * 9) runs the inner action with only 9 set and returns to version 5 with no timestamp.
     */
    public final Object runWithOverrides(long expectedRevision, long expectedVersion, kotlin.jvm.functions.Function0 action) {
        try {
            if (expectedRevision <= 0 && expectedVersion <= 0) {
                throw new SecurityConfigStaleException();
            }
            Long versionBackup = (Long) PinningManager.versionOverride.get();
            Long timestampBackup = (Long) PinningManager.timestampOverride.get();
            try {
                if (expectedRevision > 0) {
                    PinningManager.versionOverride.set(expectedRevision);
                } else {
                    PinningManager.versionOverride.remove();
                }
                if (expectedVersion > 0) {
                    PinningManager.timestampOverride.set(expectedVersion);
                } else {
                    PinningManager.timestampOverride.remove();
                }
                return action.invoke();
            } finally {
                if (versionBackup == null) {
                    PinningManager.versionOverride.remove();
                } else {
                    PinningManager.versionOverride.set(versionBackup);
                }
                if (timestampBackup == null) {
                    PinningManager.timestampOverride.remove();
                } else {
                    PinningManager.timestampOverride.set(timestampBackup);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final void setUpdateAction(kotlin.jvm.functions.Function0 action) {
        PinningManager.updateAction = action;
        // If suspension happened first, the new callback fires immediately.
        if (action != null && PinningManager.suspended) {
            runUpdateAction();
        }
    }

    /**
     * Only enforce-mode policies are accepted, and only a revision strictly above the current
     * enforced one (0 when none) takes effect; e.g. 3 over 5 is ignored, 6 over 5 replaces it and
     * clears the recorded error.
     */
    public final void enforceConfig(TransportPolicy value) {
        if (!kotlin.jvm.internal.Intrinsics.areEqual(value.getMode(), "enforce")) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        ReentrantReadWriteLock.WriteLock l1 = PinningManager.lock.writeLock();
        l1.lock();
        try {
            long revision = value.getRevision();
            TransportPolicy current = PinningManager.enforcedConfig;
            if (revision > (current != null ? current.getRevision() : 0L)) {
                PinningManager.enforcedConfig = value;
                PinningManager.lastError = null;
                PinningManager.errorNotified.set(false);
            }
        } finally {
            l1.unlock();
        }
    }

    /**
     * Sets the flag without the lock, then runs the update callback once.
     */
    public static final void suspendPinning() {
        PinningManager.suspended = true;
        PinningManager.INSTANCE.runUpdateAction();
    }

    /**
     * Does nothing unless a config is enforced. The latest error is recorded on every call, while
     * the callbacks run only for the first error since enforceConfig or setPinConfig reset
     * errorNotified.
     */
    public final void notifyErrorHandlers(ConnectionVerifyException error) {
        if (PinningManager.enforcedConfig == null) {
            return;
        }
        PinningManager.lastError = error;
        if (PinningManager.errorNotified.compareAndSet(false, true)) {
            kotlin.Unit refreshHost9 = null;
            try {
                kotlin.jvm.functions.Function1 handler = PinningManager.errorHandler;
                kotlin.Unit cdnHost4;
                if (handler != null) {
                    handler.invoke(error);
                    cdnHost4 = kotlin.Unit.INSTANCE;
                } else {
                    cdnHost4 = null;
                }
                LibraryBridgesKt.constructor_impl(cdnHost4);
            } catch (Throwable th2) {
                // A failing errorHandler still lets failureAction run.
                LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th2));
            }
            try {
                kotlin.jvm.functions.Function0 action = PinningManager.failureAction;
                if (action != null) {
                    action.invoke();
                    refreshHost9 = kotlin.Unit.INSTANCE;
                }
                LibraryBridgesKt.constructor_impl(refreshHost9);
            } catch (Throwable th3) {
                LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th3));
            }
        }
    }

    /**
     * True when no config is enforced and the origin resolves for "api" to a node whose id differs
     * from the error's node id; a resolution failure gives false.
     */
    public final boolean isErrorMatchingPin(String origin, ConnectionVerifyException error) {
        Object outcome;
        try {
            if (PinningManager.enforcedConfig != null) {
                return false;
            }
            TransportPolicy i0 = PinningManager.pinConfig;
            if (i0 == null) {
                return false;
            }
            outcome = LibraryBridgesKt.constructor_impl(!kotlin.jvm.internal.Intrinsics.areEqual(((TransportOrigin) i0.resolveOrigin(origin, "api", System.currentTimeMillis() / 1000).getFirst()).id(), error.getNodeId()));
        } catch (Throwable th) {
            outcome = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th));
        }
        return (Boolean) (LibraryBridgesKt.isFailure_impl(outcome) ? Boolean.FALSE : outcome);
    }

    public static final boolean isSuspended() {
        return PinningManager.suspended;
    }

    public static final okhttp3.Response executePinnedRequest(okhttp3.OkHttpClient base, okhttp3.Request request, String purpose) throws ConnectionVerifyException,
            ServiceConfigUnavailableException, SecurityConfigStaleException, PrivateSecurityException,
            KeyManagementException, KeyStoreException, NoSuchAlgorithmException, IOException {
        // Builds a new client for every request and executes synchronously on the calling thread.
        return buildPinnedClient(base, request.url().toString(), purpose).newCall(request).execute();
    }

    /**
     * True only when state is healthy and the address resolves for "update" to an origin of kind
     * "cdn"; resolution failures give false.
     */
    public static final boolean isUpdateFromCdn(String address) {
        if (!PinningManager.pinningFailed && !PinningManager.suspended && PinningManager.enforcedConfig == null) {
            TransportPolicy i0 = PinningManager.pinConfig;
            if (i0 == null) {
                return false;
            }
            Object outcome;
            try {
                long currentTimeMillis = System.currentTimeMillis() / 1000;
                boolean cdnHost6 = kotlin.jvm.internal.Intrinsics.areEqual(((TransportOrigin) i0.resolveOrigin(address, "update", currentTimeMillis).getFirst()).kind(), "cdn");
                outcome = LibraryBridgesKt.constructor_impl(cdnHost6);
            } catch (Throwable th) {
                outcome = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th));
            }
            return (Boolean) (LibraryBridgesKt.isFailure_impl(outcome) ? Boolean.FALSE : outcome);
        }
        return false;
    }

    /**
     * Like isErrorMatchingPin, but also false while pinning failed or is suspended, and for
     * origins RelayPolicy already knows.
     */
    public final boolean isErrorUnpinned(String origin, PrivateSecurityException error) {
        Object outcome;
        try {
            if (PinningManager.pinningFailed || PinningManager.suspended || PinningManager.enforcedConfig != null) {
                return false;
            }
            if (RelayPolicy.INSTANCE.isKnownOrigin(origin)) {
                return false;
            }
            TransportPolicy i0 = PinningManager.pinConfig;
            if (i0 == null) {
                return false;
            }
            outcome = LibraryBridgesKt.constructor_impl(!kotlin.jvm.internal.Intrinsics.areEqual(((TransportOrigin) i0.resolveOrigin(origin, "api", System.currentTimeMillis() / 1000).getFirst()).id(), error.getNodeId()));
        } catch (Throwable th) {
            outcome = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th));
        }
        return (Boolean) (LibraryBridgesKt.isFailure_impl(outcome) ? Boolean.FALSE : outcome);
    }

    /**
     * Blocks the origin first, so buildPinnedClient no longer falls back to public pins for it.
     * The handler runs on every call, its failures are swallowed, and pinningFailed is not set;
     * the error is always rethrown.
     */
    public final Void reportLeaseError(String origin, PrivateSecurityException error) {
        try {
            RelayPolicy.INSTANCE.block(origin);
            try {
                kotlin.jvm.functions.Function1 handler = PinningManager.pinFailureHandler;
                kotlin.Unit guardDomain4;
                if (handler != null) {
                    handler.invoke(error);
                    guardDomain4 = kotlin.Unit.INSTANCE;
                } else {
                    guardDomain4 = null;
                }
                LibraryBridgesKt.constructor_impl(guardDomain4);
            } catch (Throwable th) {
                LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th));
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final Void reportPinError(ConnectionVerifyException error) {
        try {
            // Inside runWithPin the error only propagates; no flag is set and no callback runs.
            if (PinningManager.actionGuard.get() != null) {
                throw error;
            }
            PinningManager.pinningFailed = true;
            // Only the first report runs errorHandler and failureAction; each is isolated so one
            // failing does not skip the other.
            if (PinningManager.failureNotified.compareAndSet(false, true)) {
                kotlin.Unit unit = null;
                try {
                    kotlin.jvm.functions.Function1 handler = PinningManager.errorHandler;
                    kotlin.Unit guardDomain4;
                    if (handler != null) {
                        handler.invoke(error);
                        guardDomain4 = kotlin.Unit.INSTANCE;
                    } else {
                        guardDomain4 = null;
                    }
                    LibraryBridgesKt.constructor_impl(guardDomain4);
                } catch (Throwable th2) {
                    LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th2));
                }
                try {
                    kotlin.jvm.functions.Function0 action = PinningManager.failureAction;
                    if (action != null) {
                        action.invoke();
                        unit = kotlin.Unit.INSTANCE;
                    }
                    LibraryBridgesKt.constructor_impl(unit);
                } catch (Throwable th3) {
                    LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th3));
                }
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to T is unchecked, so thrown leaves as is without a throws clause; the
     * RuntimeException return lets callers write "throw sneakyThrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Watchdog task: cancelling the whole call makes the pending proceed fail with an IOException.
     */
    public static final class PinnedCallCanceller implements Runnable {
        public final okhttp3.Interceptor.Chain chain;

        public PinnedCallCanceller(okhttp3.Interceptor.Chain chain) {
            this.chain = chain;
        }

        @Override
        public final void run() {
            chain.call().cancel();
        }
    }

    /**
     * Application interceptor for leased clients: verifies the lease before the request and, on a
     * non-transient TLS failure after a second check, reports a private pin error that blocks the
     * origin.
     */
    public static final class PinningInterceptor implements okhttp3.Interceptor {
        public final TrustState.Authorized state;
        public final String feature;

        public PinningInterceptor(TrustState.Authorized state, String feature) {
            this.state = state;
            this.feature = feature;
        }

        @Override
        public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
            try {
                PinningManager.access$verifyLeaseConnection(PinningManager.INSTANCE, state, chain.request().url().toString(), feature);
                try {
                    // Lets the SSLException handler below compile.
                    if (false) {
                        throw (SSLException) null;
                    }
                    return chain.proceed(chain.request());
                } catch (SSLException e) {
                    PinningManager instance = PinningManager.INSTANCE;
                    PinningManager.access$verifyLeaseConnection(instance, state, chain.request().url().toString(), feature);
                    if (SslErrors.isTransientSslError(e)) {
                        throw e;
                    }
                    String message;
                    String code;
                    if (e instanceof SSLPeerUnverifiedException && (message = e.getMessage()) != null
                            && kotlin.text.StringsKt.startsWith(message, "Certificate pinning failure!", false)) {
                        code = "private_pin_mismatch";
                    } else {
                        code = "private_tls_invalid";
                    }
                    PinningManager.failWithLeaseError(instance, state.getOrigin().getOrigin(),
                            new PrivateSecurityException(code, state.getOrigin().getId(), state.getRevision()));
                    throw new kotlin.KotlinNothingValueException();
                }
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }
    }

    /**
     * Holds the read lock for the exchange and cancels it after 20 seconds, like the public-pin
     * network interceptor.
     */
    public static final class LeaseInterceptor implements okhttp3.Interceptor {
        public final TrustState.Authorized state;
        public final String feature;

        public LeaseInterceptor(TrustState.Authorized state, String feature) {
            this.state = state;
            this.feature = feature;
        }

        @Override
        public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
            ReentrantReadWriteLock.ReadLock r = PinningManager.getLock().readLock();
            r.lock();
            okhttp3.Response response;
            try {
                PinningManager.access$verifyLeaseConnection(PinningManager.INSTANCE, state, chain.request().url().toString(), feature);
                Future future = PinningManager.getExecutor().schedule(new LeaseCallCanceller(chain), 20L, TimeUnit.SECONDS);
                try {
                    response = chain.proceed(chain.request());
                } finally {
                    future.cancel(false);
                }
            } finally {
                r.unlock();
            }
            return response;
        }
    }

    public static final class LeaseCallCanceller implements Runnable {
        public final okhttp3.Interceptor.Chain chain;

        public LeaseCallCanceller(okhttp3.Interceptor.Chain chain) {
            this.chain = chain;
        }

        @Override
        public final void run() {
            chain.call().cancel();
        }
    }

    /**
     * Step function for generateSequence in rethrowIfPinningError; a null result ends the
     * sequence.
     */
    public static final class CauseExtractor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final CauseExtractor INSTANCE = new CauseExtractor();

        public CauseExtractor() {
            super(1);
        }

        // Next element of the cause chain; stops at a missing or self-referencing cause.
        public final Throwable nextCause(Throwable it) {
            Throwable cause = it.getCause();
            return cause == null || cause == it ? null : cause;
        }

        @Override
        public Object invoke(Object o) {
            return nextCause((Throwable) o);
        }
    }
}
