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
 * Pinning state is process-wide and kept in static fields; only INSTANCE is used. Config fields
 * change only under the write lock, while pinned calls hold the read lock for their whole
 * duration.
 */
public final class PinningManager {
    public static final PinningManager INSTANCE = new PinningManager();
    public static final Set pinnedFeatures = m3.S_2.g(new String[] { "media", "playback_resolve", "update" });
    public static final ScheduledThreadPoolExecutor executor;
    public static final ReentrantReadWriteLock lock;
    public static volatile Set pinnedHashes;
    public static volatile TransportPolicy pinConfig;
    public static volatile TransportPolicy enforcedConfig;
    public static volatile boolean pinningFailed;
    public static volatile boolean suspended;
    public static volatile ConnectionVerifyException lastError;
    public static volatile y3.a_2 updateAction;
    public static final AtomicBoolean errorNotified;
    public static final AtomicBoolean updateNotified;
    public static final AtomicBoolean failureNotified;
    public static final ThreadLocal originGuard;
    public static final ThreadLocal actionGuard;
    public static volatile y3.a_2 failureAction;
    public static volatile y3.l_2 errorHandler;
    public static volatile y3.l_2 pinFailureHandler;
    public static final ThreadLocal versionOverride;
    public static final ThreadLocal timestampOverride;
    public static final int $stable;

    static {
        // A single daemon thread runs the 20-second call cancellers, so it never keeps the process
        // alive.
        ScheduledThreadPoolExecutor executor2 = new ScheduledThreadPoolExecutor(1, runnable -> newThread(runnable));
        executor2.setRemoveOnCancelPolicy(true);
        executor = executor2;
        // The lock is fair so a waiting config writer is not starved by a steady stream of reader
        // calls.
        lock = new ReentrantReadWriteLock(true);
        pinnedHashes = m3.S_2.c();
        errorNotified = new AtomicBoolean(false);
        updateNotified = new AtomicBoolean(false);
        failureNotified = new AtomicBoolean(false);
        originGuard = new ThreadLocal();
        actionGuard = new ThreadLocal();
        versionOverride = new ThreadLocal();
        timestampOverride = new ThreadLocal();
        $stable = 8;
    }

    public static final void rethrowIfPinningError(Throwable th) {
        try {
            // th is rethrown unchanged when it, or any cause reached through CauseExtractor, is
            // one of the three pinning exceptions. Otherwise the method returns normally.
            for (Iterator iterator = G3.n_2.t(G3.l_2.f(th, CauseExtractor.INSTANCE), 8).iterator(); iterator.hasNext();) {
                Throwable th2 = (Throwable) iterator.next();
                if ((th2 instanceof ConnectionVerifyException) || (th2 instanceof ServiceNotReadyException) || (th2 instanceof SecurityConfigStaleException)) {
                    throw th;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static boolean isLeaseValid$default(PinningManager instance, long n, long n2, int n3, Object object) {
        if ((n3 & 2) != 0) {
            n2 = System.currentTimeMillis() / 1000;
        }
        return instance.isLeaseValid(n, n2);
    }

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
     * While an enforced config is active, the last recorded error is rethrown so callers see the
     * original cause. ServiceNotReadyException is thrown when there is none.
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
     * Returns false on any thread not inside runWithOriginGuard. Otherwise it is true only for a
     * /client/request URL whose host part equals the guarded origin.
     */
    public final boolean isOriginMatching(String url) {
        String originHost = (String) PinningManager.originGuard.get();
        if (originHost == null) {
            return false;
        }
        S3.u_2 parsed = S3.u_2.k.d(url);
        if (!z3.o_2.a(parsed.d(), "/client/request") || parsed.p() != null) {
            return false;
        }
        String actualHost = H3.v_2.P0(parsed.k().d("/").b().toString(), '/');
        return z3.o_2.a(actualHost, originHost);
    }

    /**
     * The relay policy is resolved again for this URL. It must still grant the same revision and
     * pins as when the client was built; otherwise SecurityConfigStaleException tells the caller
     * to rebuild.
     */
    public final void verifyLeaseConnection(TrustState.Authorized policy, String url, String feature) {
        try {
            throwIfUnavailable();
            // After pinning has failed, only the request made inside runWithOriginGuard for its
            // origin gets through. failWithUnknownError always throws, so the next throw is not
            // reached.
            if (PinningManager.pinningFailed && !isOriginMatching(url)) {
                failWithUnknownError();
                throw new l3.e_2();
            }
            TrustState state = RelayPolicy.resolveDefault$default(RelayPolicy.INSTANCE, url, feature, 0L, 4, null);
            if (state instanceof TrustState.Authorized) {
                TrustState.Authorized callerIdentifier = (TrustState.Authorized) state;
                if (callerIdentifier.getRevision() != policy.getRevision() || !z3.o_2.a(m3.z_2.X0(callerIdentifier.getPins()), m3.z_2.X0(policy.getPins()))) {
                    throw new SecurityConfigStaleException();
                }
            } else if (state instanceof TrustState.Expired) {
                throw new ServiceConfigUnavailableException();
            } else if (state instanceof TrustState.Rejected) {
                throw ((TrustState.Rejected) state).getError();
            } else {
                if (z3.o_2.a(state, TrustState.NotPrivate.INSTANCE)) {
                    throw new SecurityConfigStaleException();
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final void verifyPinnedChain(TransportPolicy config, l3.k_2 pinResolution, String url, String feature) {
        try {
            throwIfUnavailable();
            if (PinningManager.pinningFailed && !isOriginMatching(url)) {
                failWithUnknownError();
                throw new l3.e_2();
            }
            TransportPolicy i0 = PinningManager.pinConfig;
            if (i0 == null) {
                throw new ServiceNotReadyException();
            }
            l3.k_2 resolved;
            try {
                resolved = i0.resolve(url, feature, System.currentTimeMillis() / 1000);
            } catch (ServiceConfigUnavailableException i02) {
                if (i0.getRevision() != config.getRevision()) {
                    throw new SecurityConfigStaleException();
                }
                throw i02;
            } catch (ConnectionVerifyException error) {
                if (i0.getRevision() != config.getRevision()) {
                    throw new SecurityConfigStaleException();
                }
                // When the revision is unchanged, the error is genuine. reportPinError marks
                // pinning failed and always throws, so the next line is not reached.
                reportPinError(error);
                throw new l3.e_2();
            }
            // Mode, role of the resolved origin and pin list must all still match what the client
            // was built with. Any difference means a config swap rather than a pin failure.
            if (!z3.o_2.a(i0.getMode(), config.getMode())
                    || !z3.o_2.a(((TransportOrigin) resolved.c()).getRole(), ((TransportOrigin) pinResolution.c()).getRole())
                    || !z3.o_2.a(m3.z_2.X0((Iterable) resolved.d()), m3.z_2.X0((Iterable) pinResolution.d()))) {
                throw new SecurityConfigStaleException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Only "origin_unlisted" errors qualify, and "media_external" is looked up as "media". The
     * result is true only when this host and feature key was retained from an older enforced
     * config.
     */
    public final boolean isUnlistedOriginAllowed(String url, String feature, ConnectionVerifyException error) {
        if (!z3.o_2.a(error.getCode(), "origin_unlisted")) {
            return false;
        }
        if (z3.o_2.a(feature, "media_external")) {
            feature = "media";
        }
        if (!PinningManager.pinnedFeatures.contains(feature)) {
            return false;
        }
        String host = extractHost(url);
        if (host == null) {
            return false;
        }
        return PinningManager.pinnedHashes.contains(l3.r_2.a(host, feature));
    }

    public static final Void failWithError(PinningManager pinningManager, ConnectionVerifyException error) {
        return pinningManager.reportPinError(error);
    }

    public static final Void failWithLeaseError(PinningManager pinningManager, String str, PrivateSecurityException privateSecurityException) {
        return pinningManager.reportLeaseError(str, privateSecurityException);
    }

    /**
     * reportPinError always throws, so the throw after it is never reached.
     */
    public static final Void failWithUnknownError() {
        PinningManager.INSTANCE.reportPinError(new ConnectionVerifyException(null, null, 0L, 7, null));
        throw new l3.e_2();
    }

    public static final void access$verifyLeaseConnection(PinningManager pinningManager, TrustState.Authorized state, String str, String str2) {
        pinningManager.verifyLeaseConnection(state, str, str2);
    }

    public static final void access$verifyPinnedChain(PinningManager pinningManager, TransportPolicy transportPolicy, l3.k_2 pinResult, String str, String str2) {
        pinningManager.verifyPinnedChain(transportPolicy, pinResult, str, str2);
    }

    /**
     * Runs updateAction at most once until setPinConfig clears updateNotified. An exception from
     * the callback is swallowed.
     */
    public final void runUpdateAction() {
        y3.a_2 callback = PinningManager.updateAction;
        if (callback == null) {
            return;
        }
        if (PinningManager.updateNotified.compareAndSet(false, true)) {
            try {
                callback.e();
                l3.m_2.b(l3.w_2.a);
            } catch (Throwable th2) {
                l3.m_2.b(l3.n_2.a(th2));
            }
        }
    }

    public final void setErrorHandler(y3.l_2 function1) {
        PinningManager.errorHandler = function1;
    }

    public final void setFailureAction(y3.a_2 function0) {
        PinningManager.failureAction = function0;
    }

    public final void setPinFailureHandler(y3.l_2 function1) {
        PinningManager.pinFailureHandler = function1;
    }

    // Keeps (host, feature) keys that the previous enforced config covered but the new one drops, capped at 256.
    public final Set mergePins(Set original, TransportPolicy oldConfig, TransportPolicy newConfig) {
        // A lower revision discards all retained keys, an equal revision keeps them unchanged, and
        // a change of mode on either side away from "enforce" also discards them.
        if (newConfig.getRevision() < oldConfig.getRevision()) {
            return m3.S_2.c();
        }
        if (newConfig.getRevision() == oldConfig.getRevision()) {
            return original;
        }
        if (!z3.o_2.a(oldConfig.getMode(), "enforce") || !z3.o_2.a(newConfig.getMode(), "enforce")) {
            return m3.S_2.c();
        }
        // Keys the new config covers for pinned features need no retaining, so they are excluded
        // from both sources below.
        HashSet newStrictKeys = new HashSet();
        for (TransportOrigin byDomain : (List<TransportOrigin>) newConfig.getOrigins()) {
            for (String feature : (Set<String>) byDomain.getFeatures()) {
                if (PinningManager.pinnedFeatures.contains(feature)) {
                    newStrictKeys.add(l3.r_2.a(byDomain.getHost(), feature));
                }
            }
        }
        // Keys are kept in insertion order, with previously retained keys first and then keys
        // newly dropped from oldConfig. The cap therefore evicts the oldest first. Example: 250
        // retained plus 10 newly dropped gives 260, so the first 4 retained keys are removed.
        LinkedHashSet mergeStrictSet = new LinkedHashSet();
        for (l3.k_2 key : (Set<l3.k_2>) original) {
            if (!newStrictKeys.contains(key)) {
                mergeStrictSet.add(key);
            }
        }
        for (TransportOrigin byDomain2 : (List<TransportOrigin>) oldConfig.getOrigins()) {
            for (String feature : (Set<String>) byDomain2.getFeatures()) {
                if (PinningManager.pinnedFeatures.contains(feature)) {
                    l3.k_2 oldKey = l3.r_2.a(byDomain2.getHost(), feature);
                    if (!newStrictKeys.contains(oldKey)) {
                        mergeStrictSet.add(oldKey);
                    }
                }
            }
        }
        while (mergeStrictSet.size() > 256) {
            Iterator iterator3 = mergeStrictSet.iterator();
            iterator3.next();
            iterator3.remove();
        }
        final LinkedHashSet finalSet = mergeStrictSet;
        return finalSet.isEmpty() ? m3.S_2.c() : Collections.unmodifiableSet((Set) finalSet);
    }

    /**
     * Returns null whenever pinning failed, pinning is suspended, an enforced config is active, or
     * no pin config is set.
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
     * Returns true when the caller's revision differs from the active config or that config
     * expired at or before now. The read lock keeps the check from interleaving with setPinConfig.
     */
    public final boolean isLeaseValid(long revision, long now) {
        ReentrantReadWriteLock.ReadLock r = PinningManager.lock.readLock();
        r.lock();
        try {
            if (!PinningManager.pinningFailed && !PinningManager.suspended && PinningManager.enforcedConfig == null) {
                TransportPolicy i0 = PinningManager.pinConfig;
                return i0 != null && (revision != i0.getRevision() || i0.getExpiresAt() <= now);
            }
            return false;
        } finally {
            r.unlock();
        }
    }

    /**
     * A null value still clears all state before the exception is thrown.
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

    public final void setPinConfig(TransportPolicy policy) {
        // This fast path skips the write lock only when the same policy is already active and no
        // state needs resetting. Once updateNotified is true, the call must go through so the flag
        // is cleared and the update action can fire again.
        if (policy != null && z3.o_2.a(policy, PinningManager.pinConfig) && PinningManager.enforcedConfig == null && !PinningManager.suspended && !PinningManager.updateNotified.get()) {
            return;
        }
        ReentrantReadWriteLock.WriteLock w = PinningManager.lock.writeLock();
        w.lock();
        try {
            TransportPolicy oldEnforced = PinningManager.enforcedConfig;
            // A null policy resets every piece of state, including retained keys and the
            // notification flags.
            if (policy == null) {
                PinningManager.pinnedHashes = m3.S_2.c();
                PinningManager.pinConfig = null;
                PinningManager.enforcedConfig = null;
                PinningManager.lastError = null;
                PinningManager.errorNotified.set(false);
                PinningManager.suspended = false;
                PinningManager.updateNotified.set(false);
            } else if (oldEnforced == null || policy.getRevision() >= oldEnforced.getRevision()) {
                TransportPolicy previousConfig = PinningManager.pinConfig;
                if (previousConfig != null) {
                    // Retained keys are merged only when a previous config exists. The first
                    // config after a null reset keeps pinnedHashes empty.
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
            S3.u_2 parsed = S3.u_2.k.d(url);
            if (!parsed.j() || parsed.v().length() > 0 || parsed.n().length() > 0) {
                hostPort = null;
            } else {
                hostPort = H3.v_2.P0(parsed.k().d("/").p(null).f(null).b().toString(), '/');
            }
            result = l3.m_2.b(hostPort);
        } catch (Throwable th) {
            result = l3.m_2.b(l3.n_2.a(th));
        }
        // Any exception while extracting the host yields null instead of propagating.
        return (String) (!l3.m_2.f(result) ? result : null);
    }

    public final S3.x_2 buildLeasedClient(S3.x_2 base, String url, String feature, TrustState.Authorized state) throws SecurityConfigStaleException {
        // timestampOverride, set by runWithOverrides, must equal the lease revision, or the client
        // is not built.
        Number expectedTimestamp = (Long) PinningManager.timestampOverride.get();
        if (expectedTimestamp != null && expectedTimestamp.longValue() != state.getRevision()) {
            throw new SecurityConfigStaleException();
        }
        return PrivateRelayTls.INSTANCE.buildRelayClient(base, url, state.getPins(), state.getTrustRoots())
                .a(new PinningInterceptor(state, feature))
                .b(new LeaseInterceptor(state, feature))
                .c();
    }

    /**
     * Checks run in a fixed order: availability, action guard, failed-pinning guard, private
     * lease, then public pins. The first failing check decides the exception.
     */
    public static final S3.x_2 buildPinnedClient(S3.x_2 base, String address, String purpose) throws ConnectionVerifyException,
            ServiceConfigUnavailableException, SecurityConfigStaleException, PrivateSecurityException,
            KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        PinningManager instance4 = PinningManager.INSTANCE;
        instance4.throwIfUnavailable();
        // Inside runWithPin, only a /client/request URL for the guarded origin may be built.
        // Anything else throws before any policy lookup.
        String targetOrigin = (String) PinningManager.actionGuard.get();
        if (targetOrigin != null) {
            S3.u_2 u2 = S3.u_2.k.d(address);
            if (!z3.o_2.a(u2.d(), "/client/request") || u2.p() != null) {
                throw new ConnectionVerifyException(null, null, 0L, 7, null);
            }
            String actualHost = H3.v_2.P0(u2.k().d("/").b().toString(), '/');
            if (!z3.o_2.a(actualHost, targetOrigin)) {
                throw new ConnectionVerifyException(null, null, 0L, 7, null);
            }
        }
        if (PinningManager.pinningFailed && !instance4.isOriginMatching(address)) {
            PinningManager.failWithUnknownError();
            throw new l3.e_2();
        }
        RelayPolicy relayPolicy = RelayPolicy.INSTANCE;
        TrustState lease = RelayPolicy.resolveDefault$default(relayPolicy, address, purpose, 0L, 4, null);
        if (lease instanceof TrustState.Authorized) {
            return instance4.buildLeasedClient(base, address, purpose, (TrustState.Authorized) lease);
        }
        if (lease instanceof TrustState.Rejected) {
            throw ((TrustState.Rejected) lease).getError();
        }
        // An expired private lease falls through to the public pins only when they cover the address.
        publicPins: {
            if (lease instanceof TrustState.Expired) {
                // Origins blocked by reportLeaseError never fall back to the public pins.
                if (!relayPolicy.isBlocked(address)) {
                    TransportPolicy i0 = PinningManager.pinConfig;
                    if (i0 != null) {
                        Object obj;
                        try {
                            obj = l3.m_2.b(i0.resolve(address, purpose, System.currentTimeMillis() / 1000));
                        } catch (Throwable th) {
                            obj = l3.m_2.b(l3.n_2.a(th));
                        }
                        if (l3.m_2.g(obj)) {
                            break publicPins;
                        }
                    }
                }
                // Reached for an expired lease when there is no pin config, the address is
                // blocked, or the public pins do not resolve it.
                throw new ServiceConfigUnavailableException();
            }
        }
        TransportPolicy policy = PinningManager.pinConfig;
        if (policy == null) {
            // A missing pin config at this point is reported as a pin error with code
            // "pin_missing" and marks pinning failed.
            PinningManager.INSTANCE.reportPinError(new ConnectionVerifyException("pin_missing", null, 0L, 6, null));
            throw new l3.e_2();
        }
        // versionOverride, set by runWithOverrides, requires the active pin config to have exactly
        // the expected revision.
        Number expectedRevision = (Long) PinningManager.versionOverride.get();
        if (expectedRevision != null && expectedRevision.longValue() != policy.getRevision()) {
            throw new SecurityConfigStaleException();
        }
        long endIndex = System.currentTimeMillis() / 1000;
        l3.k_2 resolution;
        try {
            resolution = policy.resolve(address, purpose, endIndex);
        } catch (ConnectionVerifyException third6) {
            // A host whose key was retained from an older enforced config is treated as stale, so
            // the caller rebuilds instead of reporting a pin failure.
            if (PinningManager.INSTANCE.isUnlistedOriginAllowed(address, purpose, third6)) {
                throw new SecurityConfigStaleException();
            }
            PinningManager.INSTANCE.reportPinError(third6);
            throw new l3.e_2();
        }
        // The chain is verified before the call and again after an SSLException. A config change
        // during the handshake is then reported as stale rather than as a pin mismatch.
        return PinnedTls.newPinnedClient$default(base, address, (List) resolution.d(), null, 8, null).a(new S3.v_2() {
            @Override
            public final S3.B_2 a(S3.v_2.a_2 chain) {
                try {
                    PinningManager.access$verifyPinnedChain(PinningManager.INSTANCE, policy, resolution, chain.a().i().toString(), purpose);
                    try {
                        // Lets the SSLException handler below compile.
                        if (false) {
                            throw (SSLException) null;
                        }
                        return chain.b(chain.a());
                    } catch (SSLException e) {
                        PinningManager.access$verifyPinnedChain(PinningManager.INSTANCE, policy, resolution, chain.a().i().toString(), purpose);
                        // For "media_external", SSL errors pass through unchanged unless the
                        // resolved host is one of the policy's listed origins.
                        if (z3.o_2.a(purpose, "media_external")) {
                            List list = policy.getOrigins();
                            if (list != null && list.isEmpty()) {
                                throw e;
                            }
                            Iterator iterator = list.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    throw e;
                                }
                            } while (!z3.o_2.a(((TransportOrigin) iterator.next()).getHost(), ((TransportOrigin) resolution.c()).getHost()));
                        }
                        // Transport failures are rethrown without marking pinning as failed.
                        if (PinnedTls.isTransportFailure(e)) {
                            throw e;
                        }
                        PinningManager instance = PinningManager.INSTANCE;
                        String message;
                        String code;
                        // A pin mismatch is told apart from other TLS failures only by the
                        // exception type and its message text.
                        if (e instanceof SSLPeerUnverifiedException && (message = e.getMessage()) != null
                                && H3.u_2.E(message, "Certificate pinning failure!", false, 2, null)) {
                            code = "pin_mismatch";
                        } else {
                            code = "tls_invalid";
                        }
                        String nodeId = ((TransportOrigin) resolution.c()).getNodeId();
                        long revision = policy.getRevision();
                        PinningManager.failWithError(instance, new ConnectionVerifyException(code, nodeId, revision));
                        throw new l3.e_2();
                    }
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }
        }).b(new S3.v_2() {
            @Override
            public final S3.B_2 a(S3.v_2.a_2 chain) {
                // The read lock is held for the whole call, so setPinConfig and enforceConfig wait
                // until in-flight pinned calls finish.
                ReentrantReadWriteLock.ReadLock r = PinningManager.getLock().readLock();
                r.lock();
                S3.B_2 result6;
                try {
                    PinningManager.access$verifyPinnedChain(PinningManager.INSTANCE, policy, resolution, chain.a().i().toString(), purpose);
                    // The call is cancelled if it runs longer than 20 seconds. cancel(false) after
                    // it returns stops the timer, and removeOnCancel then drops it from the queue.
                    final Future future = PinningManager.getExecutor().schedule(new PinnedCallCanceller(chain), 20L, TimeUnit.SECONDS);
                    try {
                        result6 = chain.b(chain.a());
                    } finally {
                        future.cancel(false);
                    }
                } finally {
                    r.unlock();
                }
                return result6;
            }
        }).c();
    }

    /**
     * Precondition: pinning has failed and the error's node differs from the node the config gives
     * for this origin. The guard is not reentrant, so a nested call throws IllegalStateException.
     * The guard is removed on both success and exception.
     */
    public final Object runWithOriginGuard(String origin, ConnectionVerifyException error, y3.a_2 action) {
        if (PinningManager.pinningFailed && isErrorMatchingPin(origin, error)) {
            ThreadLocal guard = PinningManager.originGuard;
            if (guard.get() == null) {
                guard.set(origin);
                Object result;
                try {
                    result = action.e();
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
     * Precondition: value equals the current lease and the origin resolves for "api". The guard is
     * not reentrant and is removed on both paths.
     */
    public final Object runWithPin(String origin, TransportAcceptance value, y3.a_2 action) {
        if (isActionAllowed(origin, value)) {
            ThreadLocal guard = PinningManager.actionGuard;
            if (guard.get() == null) {
                guard.set(origin);
                Object result;
                try {
                    result = action.e();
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
     * Any exception during the check, including a failed resolve, counts as not allowed.
     */
    public final boolean isActionAllowed(String origin, TransportAcceptance value) {
        Object outcome;
        try {
            boolean match;
            if (PinningManager.pinningFailed) {
                match = false;
            } else {
                if (z3.o_2.a(getLease$default(this, 0L, 1, null), value)) {
                    TransportPolicy i0 = PinningManager.pinConfig;
                    if ((i0 != null ? i0.resolve(origin, "api", System.currentTimeMillis() / 1000) : null) == null) {
                        match = false;
                    } else {
                        match = true;
                    }
                } else {
                    match = false;
                }
            }
            outcome = l3.m_2.b(match);
        } catch (Throwable th2) {
            outcome = l3.m_2.b(l3.n_2.a(th2));
        }
        return (Boolean) (l3.m_2.f(outcome) ? Boolean.FALSE : outcome);
    }

    /**
     * tryLock fails at once instead of waiting while another thread holds the write lock for a
     * config update.
     */
    public final Object runIfPinned(String address, y3.a_2 action) {
        ReentrantReadWriteLock.ReadLock r = PinningManager.lock.readLock();
        if (!r.tryLock()) {
            throw new IllegalStateException("安全配置正在更新，请稍后重试");
        }
        try {
            if (!isUpdateFromCdn(address)) {
                throw new IllegalStateException("请使用应用内安全下载，或重新检查更新配置");
            }
            return action.e();
        } finally {
            r.unlock();
        }
    }

    /**
     * At least one value must be positive. A non-positive value clears that override for the
     * duration of the action. Previous values are restored afterwards, so nested calls unwind
     * correctly.
     */
    public final Object runWithOverrides(long expectedRevision, long expectedVersion, y3.a_2 action) {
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
                return action.e();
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

    public final void setUpdateAction(y3.a_2 action) {
        PinningManager.updateAction = action;
        // If pinning is already suspended, the new action runs immediately, subject to the
        // once-only flag.
        if (action != null && PinningManager.suspended) {
            runUpdateAction();
        }
    }

    public final void enforceConfig(TransportPolicy value) {
        if (!z3.o_2.a(value.getMode(), "enforce")) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        ReentrantReadWriteLock.WriteLock l1 = PinningManager.lock.writeLock();
        l1.lock();
        try {
            long revision = value.getRevision();
            TransportPolicy current = PinningManager.enforcedConfig;
            // Only a strictly newer revision is applied. With no current enforced config the bar
            // is 0, so a revision of 0 or below is never enforced.
            if (revision > (current != null ? current.getRevision() : 0L)) {
                PinningManager.enforcedConfig = value;
                PinningManager.lastError = null;
                PinningManager.errorNotified.set(false);
            }
        } finally {
            l1.unlock();
        }
    }

    public static final void suspendPinning() {
        PinningManager.suspended = true;
        PinningManager.INSTANCE.runUpdateAction();
    }

    /**
     * lastError is overwritten on every call. Handlers run only once until a new enforced config
     * or setPinConfig clears errorNotified. Callback exceptions are swallowed.
     */
    public final void notifyErrorHandlers(ConnectionVerifyException error) {
        if (PinningManager.enforcedConfig == null) {
            return;
        }
        PinningManager.lastError = error;
        if (PinningManager.errorNotified.compareAndSet(false, true)) {
            l3.w_2 refreshHost9 = null;
            try {
                y3.l_2 handler = PinningManager.errorHandler;
                l3.w_2 cdnHost4;
                if (handler != null) {
                    handler.c(error);
                    cdnHost4 = l3.w_2.a;
                } else {
                    cdnHost4 = null;
                }
                l3.m_2.b(cdnHost4);
            } catch (Throwable th2) {
                l3.m_2.b(l3.n_2.a(th2));
            }
            try {
                y3.a_2 action = PinningManager.failureAction;
                if (action != null) {
                    action.e();
                    refreshHost9 = l3.w_2.a;
                }
                l3.m_2.b(refreshHost9);
            } catch (Throwable th3) {
                l3.m_2.b(l3.n_2.a(th3));
            }
        }
    }

    /**
     * Returns true only when no enforced config is active, a pin config exists, and the node it
     * resolves for the origin differs from the error's node. Any failure returns false.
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
            outcome = l3.m_2.b(!z3.o_2.a(((TransportOrigin) i0.resolve(origin, "api", System.currentTimeMillis() / 1000).c()).getNodeId(), error.getNodeId()));
        } catch (Throwable th) {
            outcome = l3.m_2.b(l3.n_2.a(th));
        }
        return (Boolean) (l3.m_2.f(outcome) ? Boolean.FALSE : outcome);
    }

    public static final boolean isSuspended() {
        return PinningManager.suspended;
    }

    public static final S3.B_2 executePinnedRequest(S3.x_2 base, S3.z_2 request, String purpose) throws ConnectionVerifyException,
            ServiceConfigUnavailableException, SecurityConfigStaleException, PrivateSecurityException,
            KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        return buildPinnedClient(base, request.i().toString(), purpose).a(request).b();
    }

    /**
     * Returns true only while pins are usable and the address resolves for "update" to an origin
     * whose role is "cdn". Resolve failures return false.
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
                boolean cdnHost6 = z3.o_2.a(((TransportOrigin) i0.resolve(address, "update", currentTimeMillis).c()).getRole(), "cdn");
                outcome = l3.m_2.b(cdnHost6);
            } catch (Throwable th) {
                outcome = l3.m_2.b(l3.n_2.a(th));
            }
            return (Boolean) (l3.m_2.f(outcome) ? Boolean.FALSE : outcome);
        }
        return false;
    }

    /**
     * Returns false for origins known to the relay policy and for any resolve failure.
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
            outcome = l3.m_2.b(!z3.o_2.a(((TransportOrigin) i0.resolve(origin, "api", System.currentTimeMillis() / 1000).c()).getNodeId(), error.getNodeId()));
        } catch (Throwable th) {
            outcome = l3.m_2.b(l3.n_2.a(th));
        }
        return (Boolean) (l3.m_2.f(outcome) ? Boolean.FALSE : outcome);
    }

    public final Void reportLeaseError(String origin, PrivateSecurityException error) {
        try {
            // The origin is blocked first, so buildPinnedClient will not fall back to public pins
            // for it. The error is always rethrown after the handler runs.
            RelayPolicy.INSTANCE.block(origin);
            try {
                y3.l_2 handler = PinningManager.pinFailureHandler;
                l3.w_2 guardDomain4;
                if (handler != null) {
                    handler.c(error);
                    guardDomain4 = l3.w_2.a;
                } else {
                    guardDomain4 = null;
                }
                l3.m_2.b(guardDomain4);
            } catch (Throwable th) {
                l3.m_2.b(l3.n_2.a(th));
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * While runWithPin's guard is set on this thread, the error is only rethrown: pinningFailed
     * stays unchanged and no handler runs. Otherwise pinningFailed becomes true, and nothing in
     * this class ever sets it back to false.
     */
    public final Void reportPinError(ConnectionVerifyException error) {
        try {
            if (PinningManager.actionGuard.get() != null) {
                throw error;
            }
            PinningManager.pinningFailed = true;
            // failureNotified is never reset in this class, so errorHandler and failureAction run
            // at most once for the life of the process, however many pin errors follow. Exceptions
            // from either callback are swallowed, and failureAction still runs when errorHandler
            // threw.
            if (PinningManager.failureNotified.compareAndSet(false, true)) {
                l3.w_2 unit = null;
                try {
                    y3.l_2 handler = PinningManager.errorHandler;
                    l3.w_2 guardDomain4;
                    if (handler != null) {
                        handler.c(error);
                        guardDomain4 = l3.w_2.a;
                    } else {
                        guardDomain4 = null;
                    }
                    l3.m_2.b(guardDomain4);
                } catch (Throwable th2) {
                    l3.m_2.b(l3.n_2.a(th2));
                }
                try {
                    y3.a_2 action = PinningManager.failureAction;
                    if (action != null) {
                        action.e();
                        unit = l3.w_2.a;
                    }
                    l3.m_2.b(unit);
                } catch (Throwable th3) {
                    l3.m_2.b(l3.n_2.a(th3));
                }
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The unchecked cast lets a checked exception leave a method without declaring it. The
     * declared return type allows the "throw sneakyThrow(...)" form at call sites.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class PinnedCallCanceller implements Runnable {
        public final S3.v_2.a_2 chain;

        public PinnedCallCanceller(S3.v_2.a_2 chain) {
            this.chain = chain;
        }

        @Override
        public final void run() {
            chain.call().cancel();
        }
    }

    public static final class PinningInterceptor implements S3.v_2 {
        public final TrustState.Authorized state;
        public final String feature;

        public PinningInterceptor(TrustState.Authorized state, String feature) {
            this.state = state;
            this.feature = feature;
        }

        @Override
        public final S3.B_2 a(S3.v_2.a_2 chain) {
            try {
                PinningManager.access$verifyLeaseConnection(PinningManager.INSTANCE, state, chain.a().i().toString(), feature);
                try {
                    // Lets the SSLException handler below compile.
                    if (false) {
                        throw (SSLException) null;
                    }
                    return chain.b(chain.a());
                } catch (SSLException e) {
                    // The lease is verified again after the SSL failure, so a relay config change
                    // is reported as stale rather than as a lease error.
                    PinningManager instance = PinningManager.INSTANCE;
                    PinningManager.access$verifyLeaseConnection(instance, state, chain.a().i().toString(), feature);
                    if (PinnedTls.isTransportFailure(e)) {
                        throw e;
                    }
                    String message;
                    String code;
                    if (e instanceof SSLPeerUnverifiedException && (message = e.getMessage()) != null
                            && H3.u_2.E(message, "Certificate pinning failure!", false, 2, null)) {
                        code = "private_pin_mismatch";
                    } else {
                        code = "private_tls_invalid";
                    }
                    // The private-pin failure blocks the relay origin and always throws.
                    PinningManager.failWithLeaseError(instance, state.getRelay().getOrigin(),
                            new PrivateSecurityException(code, state.getRelay().getNodeId(), state.getRevision()));
                    throw new l3.e_2();
                }
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }
    }

    public static final class LeaseInterceptor implements S3.v_2 {
        public final TrustState.Authorized state;
        public final String feature;

        public LeaseInterceptor(TrustState.Authorized state, String feature) {
            this.state = state;
            this.feature = feature;
        }

        @Override
        public final S3.B_2 a(S3.v_2.a_2 chain) {
            // The read lock is held for the whole call, so relay config swaps wait for in-flight
            // leased calls.
            ReentrantReadWriteLock.ReadLock r = PinningManager.getLock().readLock();
            r.lock();
            S3.B_2 response;
            try {
                PinningManager.access$verifyLeaseConnection(PinningManager.INSTANCE, state, chain.a().i().toString(), feature);
                // The call is cancelled if it runs longer than 20 seconds. The timer is cancelled
                // once the call returns or throws.
                Future future = PinningManager.getExecutor().schedule(new LeaseCallCanceller(chain), 20L, TimeUnit.SECONDS);
                try {
                    response = chain.b(chain.a());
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
        public final S3.v_2.a_2 chain;

        public LeaseCallCanceller(S3.v_2.a_2 chain) {
            this.chain = chain;
        }

        @Override
        public final void run() {
            chain.call().cancel();
        }
    }

    public static final class CauseExtractor extends z3.p_2 implements y3.l_2 {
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
        public Object c(Object o) {
            return nextCause((Throwable) o);
        }
    }
}
